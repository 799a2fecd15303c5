/*
 * Runs ten seconds after a full-screen video show; if no interaction callback has set
 * adCallbackReceived by then, it reports an AdShowException through CrashReportHelper.
 */
package misadex.ads.core.loader;

import app.lib.log.crash.CrashReportHelper;
import adsdk.core.ads.exception.AdShowException;

/********** 展示超时检测任务 **********/
public  class ShowTimeoutTask implements Runnable {
    private final FullScreenShowTask task;

    public ShowTimeoutTask(FullScreenShowTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!task.adCallbackReceived) {
            CrashReportHelper.reportException(new AdShowException("showTTFullVideo 10秒没有回调"));
        }
    }
}
