/*
 * Receives the ByteDance splash callbacks for the ad ShowTtSplashRunnable shows, reaching the
 * manager through the runnable's owner and the screen context through its container.
 */
package misadex.ads.core.loader;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import SolroVik.Catalog.ad.AdSdk;
import logging.core.log.AdLogger;

class TtSplashInteractionListener implements TTSplashAd.AdInteractionListener {
    private final ShowTtSplashRunnable outer;
    /**
     * Start time of the show runnable, so the first logged figure is the time from show start to
     * display and the second is the time from SDK init.
     */
    private final long timeBefore;

    TtSplashInteractionListener(ShowTtSplashRunnable outer, long timeBefore) {
        this.outer = outer;
        this.timeBefore = timeBefore;

    }

    @Override
    public void onAdClicked(View view, int i) {
        AdLogger.log("onAdClicked");
        // Clicks are only forwarded to the manager's click report.
        outer.owner.reportAdClick();
    }

    @Override
    public void onAdShow(View view, int i) {
        AdLogger.log("onAdShow");
        // advertiser is set to ByteDance before show is reported.
        outer.owner.setSource("byte_dance");
        long timeEnd = System.currentTimeMillis();

        AdLogger.log("adinit: start time,展示穿山甲成功时间:" + (timeEnd - timeBefore));
        AdLogger.log("adinit: start time,展示穿山甲成功总时间:" + (timeEnd - AdSdk.initTime));
        outer.owner.show(outer.container.getContext());

    }

    @Override
    public void onAdSkip() {
        AdLogger.log("onAdSkip");
        // A skip reports closed, then skip, then the close. onAdTimeOver ends the same way in finishAd.
        outer.owner.reportAdClosed();
        outer.owner.skipTtAd();
        outer.owner.notifyAdClose();

    }

    @Override
    public void onAdTimeOver() {
        AdLogger.log("onAdTimeOver");
        outer.owner.onTtTimeOver();
    }
}
