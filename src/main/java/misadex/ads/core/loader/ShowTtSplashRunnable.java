/*
 * Puts a loaded ByteDance splash ad on screen; SplashAdManager posts this runnable to the main
 * looper. run takes the ad out of the manager and clears the manager's reference, so each loaded
 * ad is shown at most once. It attaches a TtSplashInteractionListener built from this runnable and
 * its start time and, for download-type ads, the manager's download listener. It then makes the
 * ad's view the only child of the container.
 */
package misadex.ads.core.loader;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.Objects;

import logging.core.log.AdLogger;

class ShowTtSplashRunnable implements Runnable {
    final SplashAdManager owner;
    final ViewGroup container;

    ShowTtSplashRunnable(SplashAdManager owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void run() {
        final long timeBefore = System.currentTimeMillis();
        AdLogger.log("adinit:showTTSplashAd");
        if (owner.getTtSplashAd() == null) {
            owner.reportTtShowError(705, "请先加载广告");
            return;
        }

        TTSplashAd localSplashAd = owner.getTtSplashAd();
        owner.setTtSplashAd(null);
        //设置SplashAd的交互监听器
        localSplashAd.setSplashInteractionListener(new TtSplashInteractionListener(this, timeBefore));
        //设置下载监听
        if (localSplashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            localSplashAd.setDownloadListener(owner.new AdDownloadListener());
        }
        View splashView = localSplashAd.getSplashView();

        ViewParent parent = splashView.getParent();
        // A view can have only one parent, so it is detached first; otherwise addView would throw.
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(splashView);
        }
        Objects.requireNonNull(this.container, "viewGroup container is null");

        //清空展示的内容
        this.container.removeAllViews();
        //把SplashView添加到ViewGroup中
        this.container.addView(splashView);
    }
}
