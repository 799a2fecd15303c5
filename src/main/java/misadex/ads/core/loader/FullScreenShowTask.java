/*
 * Runs on the main thread to show the byte_dance full-screen video that FullScreenAdLoader holds.
 * It takes the ad out of the loader so the ad is shown only once, and attaches an
 * AdInteractionListener that sets adCallbackReceived. It then schedules a ShowTimeoutTask ten
 * seconds later to check that flag. With no ad held, it reports error 705.
 */
package misadex.ads.core.loader;

import android.app.Activity;
import android.os.Handler;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import logging.core.log.AdLogger;

/********** 展示任务 **********/
public class FullScreenShowTask implements Runnable {
    public final FullScreenAdLoader loader;
    public final Activity activity;
    public boolean adCallbackReceived;

    public FullScreenShowTask(FullScreenAdLoader loader, Activity activity) {
        this.loader = loader;
        this.activity = activity;
        this.adCallbackReceived = false;
    }

    @Override
    public void run() {
        AdLogger.log("showTTFullVideo");
        if (loader.getFullScreenAd() != null) {
            TTFullScreenVideoAd finalAd = loader.getFullScreenAd();
            loader.setFullScreenAd(null); // 取出后置为空
            finalAd.setFullScreenVideoAdInteractionListener(new AdInteractionListener(this));
            finalAd.setDownloadListener(loader.new AdDownloadListener());
            // 显示广告
            finalAd.showFullScreenVideoAd(activity);
            new Handler().postDelayed(new ShowTimeoutTask(this), 10 * 1000);
        } else {
            loader.dispatchShowFailed(705, "请先加载广告");
        }
    }
}
