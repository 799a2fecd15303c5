/*
 * Loads and shows a full-screen ad from one of two ad SDKs, and falls back to the other SDK when a
 * load fails. The advertiser field picks the branch. initPlatform waits for AdSdkManager's
 * callbacks and then calls loadTencent or loadByteDance to match that field. Each load reports
 * success through notifyLoadSuccess. On an empty position id, an uninitialised SDK or an SDK
 * error, the load hands over to switchToTencent or switchToByteDance instead. showWhenReady shows
 * whichever ad is held, or requests a load and shows the ad once it arrives; pendingShow and
 * pendingActivity carry that request across failovers.
 */
package misadex.ads.core.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.pridelor.adlibrary.data.AdConfigData;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import logging.core.log.AdLogger;
import sdk.ad.core.AdLoader;
import SolroVik.Catalog.ad.AdSdkManager;
import adsdk.core.ads.base.AdManager;
import misadex.platform.core.csj.AdSdkInitializer;

/**
 * 全屏广告
 */
public class FullScreenAdLoader extends AdManager {

    /**
     * Set by onFullScreenVideoAdLoad and taken out and cleared by FullScreenShowTask, so a
     * non-null value means a byte_dance ad that has not been shown yet; failovers also clear it.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Created by loadTencent, then destroyed and nulled on onNoAD or onADClosed; showWhenReady
     * also checks isValid before showing it.
     */
    private UnifiedInterstitialAD interstitialAd;
    /**
     * Set while a requested show waits for a load, and cleared once a show happens. While set,
     * a failover shows instead of only loading.
     */
    private boolean pendingShow;
    /**
     * Activity saved together with pendingShow so that a failover can restart the show through
     * showWhenReady.
     */
    private Activity pendingActivity;

    public FullScreenAdLoader(String appId, String posId, AdConfigData.AdType adType, boolean autoShow) {
        super(appId, posId, adType, autoShow);
    }

    /**
     * Prefers a valid UnifiedInterstitialAD, then a held TTFullScreenVideoAd. With neither, it
     * registers a load listener that re-enters this method on success, and starts a load on the
     * current advertiser branch. Both pending fields are cleared first, so a direct show leaves no
     * stale request behind.
     */
    public void showWhenReady(final Activity activity) {
        pendingShow = false;
        pendingActivity = null;
        if (interstitialAd != null && interstitialAd.isValid()) { // 说明腾讯返回成功
            advertiser = "tencent_you_liang_hui";
            showGdtFullScreen(activity);
        } else if (fullScreenAd != null) {
            advertiser = "byte_dance";
            showOnMainThread(activity);
        } else {
            // 两个平台都没有则重新请求
            pendingShow = true;
            pendingActivity = activity;
            // On load success this method runs again and now finds the loaded ad. If the activity
            // was destroyed in the meantime, error 2700 is reported instead. Load failures reach
            // the failover methods through the SDK callbacks, not through this listener.
            setLoadListener(new AdLoader.AdLoadListener() {
                @Override
                public void onAdLoaded() {
                    if (!activity.isDestroyed()) {
                        showWhenReady(activity);
                    } else {
                        onError2(2700, "activity is destroy");
                    }
                }

                @Override
                public void onAdLoadFailed(int code, String msg) { /* 不处理 */ }
            });
            initPlatform(activity);
        }
        syncReporter();
    }

    /**
     * Failover to the tencent_you_liang_hui branch. While canRetry allows, it drops both held ads,
     * counts a retry and loads again: plainly, or through showWhenReady when a show is pending.
     * Once retries run out, the last code and message go to onLoadError. Example: a byte_dance
     * load with an empty position id arrives here with 8000; if tencent then fails too,
     * switchToByteDance runs, and the two alternate until canRetry stops them.
     */
    private void switchToTencent(Context context, int code, String msg) {
        if (canRetry()) {
            advertiser = "tencent_you_liang_hui";
            if (fullScreenAd != null) {
                fullScreenAd = null;
            }
            if (interstitialAd != null) {
                interstitialAd = null;
            }
            incrementRetry();
            if (!pendingShow) { // 尚未请求展示时只加载
                initPlatform(context);
            } else {
                // showWhenReady clears pendingShow, finds no ad because both were dropped above,
                // sets the pending request again and calls initPlatform on the new branch.
                showWhenReady(pendingActivity);
            }
        } else {
            onLoadError(code, msg);
        }
    }

    /**
     * Mirror of switchToTencent that moves to the byte_dance branch. loadTencent calls it on an
     * empty position id (8000), an uninitialised SDK (8004) or onNoAD.
     */
    private void switchToByteDance(Context context, int code, String msg) {
        if (canRetry()) {
            advertiser = "byte_dance";
            if (fullScreenAd != null) {
                fullScreenAd = null;
            }
            if (interstitialAd != null) {
                interstitialAd = null;
            }
            incrementRetry();
            if (!pendingShow) { // 尚未请求展示时只加载
                initPlatform(context);
            } else {
                showWhenReady(pendingActivity);
            }
        } else {
            onLoadError(code, msg);
        }
    }

    /**
     * Registers an AdSdkManager listener and asks the manager to initialise all SDKs. Only the
     * callback that matches the current advertiser removes the listener and starts that branch's
     * load, so advertiser must be set before this call. The tencent_you_liang_hui branch casts the
     * context to Activity.
     */
    public void initPlatform(final Context context) {
        AdSdkManager.getInstance().addListener(new AdSdkManager.StatusListener() {
            @Override
            public void onReady() {
                AdLogger.log("onInitGdtCallback");
                if (advertiser.equals("tencent_you_liang_hui")) {
                    AdSdkManager.getInstance().removeListener(this);
                    loadTencent((Activity) context);
                }
            }

            @Override
            public void onRefresh() {
                AdLogger.log("onIntCSJCallback");
                if (advertiser.equals("byte_dance")) {
                    AdSdkManager.getInstance().removeListener(this);
                    loadByteDance(context);
                }
            }
        }).initAll(context);
    }

    /**
     * 字节广告 ---####
     */
    private void loadByteDance(final Context context) {
        // Marks this branch as current, so any failover that starts from here knows which SDK
        // failed.
        advertiser = "byte_dance";
        syncReporter();
        AdLogger.log("loadTTFullVideo");
        final String posId = getAdData(context);
        AdLogger.log("loadTTFullVideo posId:" + posId);
        // An empty position id cannot be requested, so it counts as a failed load with code 8000
        // and moves to the other SDK.
        if (TextUtils.isEmpty(posId)) {
            switchToTencent(context, 8000, "该广告位id为空");
            return;
        }

        // The slot orientation follows the context's current screen configuration.
        int orientation = context.getResources().getConfiguration().orientation;
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setOrientation(orientation) // 2 横屏
                .build();

        // If the SDK is not ready, its init is started asynchronously, but this request does not
        // wait for it: it fails over at once with code 8003.
        if (!AdSdkInitializer.initialized) {
            AdSdkManager.getInstance().initConfigAsync(context);
            switchToTencent(context, 8003, "csj isInit is false");
            return;
        }
        AdSdkInitializer.getAdManager().createAdNative(context).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.log("loadTTFullScreenAd code:" + code + "message:" + message);
                reportPlatformError(context, code, message, posId);
                switchToTencent(context, code, message);
            }

            // The ad is stored on load, but success is reported only once the video is cached,
            // through the no-argument onFullScreenVideoCached; the one-argument overload does
            // nothing.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullScreenAd = ad;
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
                notifyLoadSuccess();
            }
        });
    }

    /**
     * Posts to the main looper, so FullScreenShowTask, including the Handler it creates for its
     * timeout, runs on the main thread.
     */
    private void showOnMainThread(final Activity activity) {
        new Handler(Looper.getMainLooper()).post(new FullScreenShowTask(this, activity));
    }

    /**
     * 腾讯广告 ---####
     */
    private void loadTencent(final Activity activity) {
        advertiser = "tencent_you_liang_hui";
        syncReporter();
        AdLogger.log("loadTencentFullVideo");
        final String posId = getAdData(activity);
        AdLogger.log("loadTencentFullVideo posId:" + posId);
        // Same empty-id rule as the byte_dance branch: code 8000, then a failover.
        if (TextUtils.isEmpty(posId)) {
            switchToByteDance(activity, 8000, "该广告位id为空");
            return;
        }

        boolean isInitGdt = AdSdkManager.getInstance().isInitialized();
        // When the SDK is not initialised, initGdt is started, but this request fails over at once
        // with code 8004.
        if (!isInitGdt) {
            AdSdkManager.getInstance().initGdt(activity);
            switchToByteDance(activity, 8004, "gdt not init");
            return;
        }

        // Receive means loaded and opened means shown. Leaving the app counts as a skip. Close
        // reports a skip and a close, then destroys the ad.
        interstitialAd = new UnifiedInterstitialAD(activity, posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                notifyLoadSuccess();
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError error) {
                AdLogger.log("onNoAD:" + error.getErrorCode() + ":" + error.getErrorMsg());
                // The failed ad is destroyed and dropped before the failover, so showWhenReady
                // cannot pick it up.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
                reportAdErrorWithPosition(activity, error.getErrorCode(), error.getErrorMsg(), posId);
                switchToByteDance(activity, error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                show(activity);
            }

            @Override
            public void onADExposure() {
                /* 不处理 */
            }

            @Override
            public void onADClicked() {
                reportAdClick();
            }

            @Override
            public void onADLeftApplication() {
                notifySkip();
            }

            @Override
            public void onADClosed() {
                notifySkip();
                notifyAdClose();
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
            }

            @Override
            public void onRenderSuccess() {
                /* 不处理 */
            }

            @Override
            public void onRenderFail() {
                /* 不处理 */
            }
        });

        // Video plays with sound both inline and on the detail page.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .setDetailPageMuted(false).build();
        interstitialAd.setVideoOption(videoOption);
        interstitialAd.loadFullScreenAD();
    }

    /**
     * Shows the held interstitial, or reports error 705 when none is loaded.
     */
    private void showGdtFullScreen(Activity activity) {
        AdLogger.log("showTencentFullVideo");
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        } else {
            onError2(705, "请先加载广告");
        }
    }

    /**
     * Package-private accessors that FullScreenShowTask uses to take the byte_dance ad out and
     * clear the field.
     */
    TTFullScreenVideoAd getFullScreenAd() {
        return fullScreenAd;
    }

    void setFullScreenAd(TTFullScreenVideoAd fullScreenAd) {
        this.fullScreenAd = fullScreenAd;
    }

    /**
     * Package-private bridges that let FullScreenShowTask and AdInteractionListener reach the
     * inherited reporting methods.
     */
    void dispatchShowFailed(int code, String msg) {
        onError2(code, msg);
    }

    void dispatchSkip() {
        notifySkip();
    }

    void dispatchClosed() {
        notifyAdClose();
    }
}
