/*
 * Forwards full-screen video interaction events from the ad SDK to the FullScreenAdLoader held by
 * a FullScreenShowTask. Every callback first sets the task's adCallbackReceived flag, which
 * ShowTimeoutTask reads ten seconds after the show. Show, click, close and skip events then become
 * loader reporting calls.
 */
package misadex.ads.core.loader;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/********* 广告交互事件回调 *********/
public  class AdInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    private final FullScreenShowTask task;

    public AdInteractionListener(FullScreenShowTask task) {
        this.task = task;
    }

    @Override
    public void onAdShow() {
        task.adCallbackReceived = true;
        task.loader.show(task.activity);
    }

    @Override
    public void onAdVideoBarClick() {
        task.adCallbackReceived = true;
        task.loader.reportAdClick();
    }

    @Override
    public void onAdClose() {
        // A close counts as a skip as well, so a skip is reported before the close.
        task.adCallbackReceived = true;
        task.loader.dispatchSkip();
        task.loader.dispatchClosed();
    }

    @Override
    public void onVideoComplete() {
        task.adCallbackReceived = true;
    }

    @Override
    public void onSkippedVideo() {
        task.adCallbackReceived = true;
        task.loader.notifySkip();
    }
}
