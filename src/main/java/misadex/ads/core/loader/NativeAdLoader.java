/*
 * Loads one native template ad from either the GDT SDK (com.qq.e) or the CSJ SDK (openadsdk),
 * chosen by the inherited advertiser string, and places the rendered view into the container given
 * to loadAd. loadAd must run first, because it stores the activity, container and width that both
 * load paths, the render callbacks and every retry read. When a path fails, handleCsjError or
 * fallbackToByteDance switches advertiser to the other network, counts a retry and calls loadAd
 * again. Attempts therefore alternate between the two networks until canRetry returns false and
 * onLoadError receives the last code. The public static methods at the end forward to private
 * members, so callers holding a loader reference can reach them.
 */
package misadex.ads.core.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pridelor.adlibrary.data.AdConfigData;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Locale;

import logging.core.log.AdLogger;
import SolroVik.Catalog.ad.AdSdkManager;
import adsdk.core.ads.base.AdManager;
import misadex.platform.core.csj.AdSdkInitializer;
import misadex.platform.core.csj.FilterDialog;

/**
 * 加载 Native 模板广告（优量汇或穿山甲），失败时切换到另一家重试。
 */
public class NativeAdLoader extends AdManager {

    /**
     * Set by loadAd and reused by both networks' load paths, their render and dislike callbacks,
     * and every retry. They stay null or zero until loadAd runs.
     */
    private Activity activity;
    private ViewGroup container;
    private int width;

    public NativeAdLoader(String appId, String adUnitId, AdConfigData.AdType adType, boolean isFilter) {
        super(appId, adUnitId, adType, isFilter);
    }

    /**
     * Attached only to GDT views whose bound data has pattern type 2 (see onADLoaded). Most
     * callbacks only log, but closing the video page is also reported as an ad close.
     */
    private final NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            AdLogger.info("onVideoComplete: " + formatVideoPlayer(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, com.qq.e.comm.util.AdError adError) {
            AdLogger.info("onVideoError");
        }

        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            AdLogger.info("onVideoInit: " + formatVideoPlayer(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            AdLogger.info("onVideoLoading");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            AdLogger.info("onVideoPageClose");
            notifyAdClose();
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            AdLogger.info("onVideoPageOpen");
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            AdLogger.info("onVideoPause: " + formatVideoPlayer(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            AdLogger.info("onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            AdLogger.info("onVideoStart: " + formatVideoPlayer(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {

        }
    };


    /**
     * Builds a one-line log summary of playback state, duration and position. A null player yields
     * null, which the log concatenation prints as the text null.
     */
    private String formatVideoPlayer(AdData.VideoPlayer player) {
        if (player != null) {
            return "state:" + player.getVideoState() + ",duration:" + player.getDuration() + ",position:" + player.getCurrentPosition();
        }
        return null;
    }

    /**
     * GDT path. Every failure, whether before the request or in its callbacks, goes to
     * fallbackToByteDance, which either retries on CSJ or ends with onLoadError.
     */
    private void loadGdtNativeAd() {
        // Called before getAdData, so the position id is read only after useTencent has run.
        useTencent();
        String posId = getAdData(activity);
        AdLogger.debug("loadTecentNativeExpressAd posId:" + posId);
        // Example: advertiser is tencent_you_liang_hui and both networks' ids are empty. This
        // branch calls fallbackToByteDance(8000), which retries on CSJ. There the empty id calls
        // handleCsjError(8000), which switches back, and so on until canRetry is false and
        // onLoadError(8000, ...) ends the chain.
        if (TextUtils.isEmpty(posId)) {
            fallbackToByteDance(8000, "该广告位id为空");
            return;
        }
        // When the SDK manager is not initialized, initGdt is started, but this attempt does not
        // wait for it and fails over with code 8004 at once.
        if (!AdSdkManager.getInstance().isInitialized()) {
            AdSdkManager.getInstance().initGdt(activity);
            fallbackToByteDance(8004, "gdt not init");
            return;
        }
        NativeExpressAD adManager = new NativeExpressAD(activity, new ADSize(-1, -2), posId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                AdLogger.info("onADLoaded: " + list.size());
                cancelTimeout();
                // Only the first view is used, matching the single ad requested by loadAD(1).
                NativeExpressADView adView = list.get(0);
                // 视频类型的广告才需要监听视频播放
                if (adView.getBoundData().getAdPatternType() == 2) {
                    adView.setMediaListener(mediaListener);
                }
                // The view enters the container only in onRenderSuccess; onRenderFail instead
                // hands over to CSJ with code 5001.
                adView.render();
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                AdLogger.info("onRenderFail");
                forwardByteDanceFallback(NativeAdLoader.this, 5001, "onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                AdLogger.info("onRenderSuccess");
                // Clears any earlier ad, so the container ends up holding only this view.
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                container.addView(nativeExpressADView);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                AdLogger.info("onADExposure");
                // The loader's show is triggered at exposure, not at render success, using the
                // activity stored by loadAd.
                show(activity);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                AdLogger.info("onADClicked");
                reportAdClick();
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                AdLogger.info("onADClosed");
                notifyAdClose();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                AdLogger.info("onADLeftApplication");
            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError adError) {
                AdLogger.info(String.format(Locale.CHINA, "onADError, error code: %d, error msg: %s",adError.getErrorCode(), adError.getErrorMsg()));
                // The error is first reported together with the position id, then the load falls
                // over to CSJ with the SDK's own code and message.
                forwardGdtError(NativeAdLoader.this, activity, adError.getErrorCode(), adError.getErrorMsg(), posId);
                forwardByteDanceFallback(NativeAdLoader.this, adError.getErrorCode(), adError.getErrorMsg());
            }
        });
        //开始加载广告(一次加载一条)
        adManager.loadAD(1);

    }

    /**
     * CSJ path mirroring the GDT one. Its failures go through handleCsjError, which retries on GDT
     * while canRetry allows.
     */
    private void loadCsjNativeAd() {
        useByteDance();
        AdLogger.debug("loadTTSplashAd");
        String posId = getAdData(activity);
        AdLogger.debug("穿山甲Native广告位id:" + posId);
        if (TextUtils.isEmpty(posId)) {
            handleCsjError(8000, "该广告位id为空");
            return;
        }
        // The accepted width is the one passed to loadAd. The slot is built before the init check,
        // so it is discarded when the SDK is not ready.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .build();
        // When initialized is false, asynchronous config init is started, and this attempt fails
        // over with code 8003 without waiting for it.
        if (!AdSdkInitializer.initialized) {
            AdSdkManager.getInstance().initConfigAsync(activity);
            handleCsjError(8003, "csj isInit is false");
            return;
        }
        TTAdNative adNative = AdSdkInitializer.getAdManager().createAdNative(activity);
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                AdLogger.debug("loadTT onError:" + i + s);
                // Reports the platform error with the position id, then lets handleCsjError choose
                // between a GDT retry and final failure.
                forwardLoadError(NativeAdLoader.this, activity, i, s, posId);
                forwardCsjError(NativeAdLoader.this, i, s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                AdLogger.debug("onNativeExpressAdLoad");
                // A null or empty list counts as a failure with code 5000, not as a success.
                if (ads == null || ads.size() == 0) {
                    forwardCsjError(NativeAdLoader.this, 5000, "没有广告");
                    return;
                }
                cancelTimeout();
                TTNativeExpressAd ad = ads.get(0);
                // Dislike and download listeners are bound before display. startTime marks the
                // point from which the render callbacks log elapsed milliseconds.
                forwardBindCsjAd(NativeAdLoader.this, ad);
                startTime = System.currentTimeMillis();
                forwardShowCsjAd(NativeAdLoader.this, ad);
                AdLogger.debug("load success!");
            }


        });
    }

    /**
     * Render and listener setup run on the main looper, where Android requires view changes such
     * as the container update in onRenderSuccess to happen.
     */
    private void showCsjAd(TTNativeExpressAd ad) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                ad.render();
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        AdLogger.debug("showTT 广告被点击");
                        reportAdClick();
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        AdLogger.debug("showTT 广告展示");

                        show(getActivity(NativeAdLoader.this));
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        // The error is reported, then handed to handleCsjError, so a render
                        // failure after a successful load can still trigger a GDT retry.
                        AdLogger.trace("showTT ExpressView render fail:" + (System.currentTimeMillis() - startTime));
                        reportAdError(i, s);
                        forwardCsjError(NativeAdLoader.this, i, s);
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        AdLogger.trace("ExpressView render suc:" + (System.currentTimeMillis() - startTime));
                        AdLogger.debug("渲染成功");
                        // Unlike the GDT path, the container is cleared unconditionally before the
                        // new view is added.
                        container.removeAllViews();
                        container.addView(view);

                    }

                    @Override
                    public void onAdDismiss() {
                        AdLogger.debug("showTT onAdDismiss");
                        notifyAdClose();
                        ad.destroy();
                    }

                });

            }
        });

    }

    /**
     * bindCsjAd passes false, so the SDK dislike callback is the one set. A download listener is
     * added only when the interaction type is 4.
     */
    private void bindCsjAd(TTNativeExpressAd ad) {
        setDislikeCallbacks(ad, false);

        int interactionType = ad.getInteractionType();
        // 仅下载类广告需要下载监听
        if (interactionType != 4) {
            return;
        }
        ad.setDownloadListener(new AdDownloadListener());
    }

    /**
     * With isFilter true, a FilterDialog built from the ad's filter words replaces the SDK dialog;
     * no dialog is set when the word list is null or empty. Otherwise the SDK dislike callback is
     * used. In both branches a selection closes the ad, empties the container and destroys the ad,
     * while cancelling only logs.
     */
    private void setDislikeCallbacks(TTNativeExpressAd ad, boolean isFilter) {
        if (isFilter) {
            List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
            PersonalizationPrompt prompt = ad.getDislikeInfo().getPersonalizationPrompt();
            if (words == null || words.isEmpty()) {
                return;
            }

            final FilterDialog dialog = new FilterDialog(activity, words, prompt);
            dialog.setListener(new FilterDialog.FilterSelectListener() {
                @Override
                public void onFilterSelected(FilterWord word) {
                    AdLogger.debug("点击 " + word.getName());
                    notifyAdClose();
                    container.removeAllViews();
                    ad.destroy();
                }
            });
            ad.setDislikeDialog(dialog);
        } else {
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    AdLogger.debug("点击 " + value);
                    notifyAdClose();
                    container.removeAllViews();
                    ad.destroy();
                }

                @Override
                public void onCancel() {
                    AdLogger.debug("点击取消 ");

                }
            });
        }
    }

    /**
     * Static accessors and forwarders that take the loader as an argument and reach its private
     * fields and methods. The onX and closeVideoPage variants all just call notifyAdClose.
     */
    public static Activity getActivity(NativeAdLoader loader) {
        return loader.activity;
    }

    /**
     * Assigns the new start time and returns that same value.
     */
    public static long setStartTime(NativeAdLoader loader, long value) {
        return loader.startTime = value;
    }

    public static long getStartTime(NativeAdLoader loader) {
        return loader.startTime;
    }

    public static String describeVideoPlayer(NativeAdLoader loader, AdData.VideoPlayer player) {
        return loader.formatVideoPlayer(player);
    }

    public static NativeExpressMediaListener getMediaListener(NativeAdLoader loader) {
        return loader.mediaListener;
    }

    public static void forwardLoadError(NativeAdLoader loader,Context context, int errorCode, String errorMsg, String posId) {
        loader.reportPlatformError(context, errorCode, errorMsg, posId);
    }

    public static void forwardBindCsjAd(NativeAdLoader loader, TTNativeExpressAd ad) {
        loader.bindCsjAd(ad);
    }

    public static void forwardCsjError(NativeAdLoader loader, int code, String message) {
        loader.handleCsjError(code, message);
    }

    public static void forwardShowCsjAd(NativeAdLoader loader, TTNativeExpressAd ad) {
        loader.showCsjAd(ad);
    }


    public static void forwardGdtError(NativeAdLoader loader,Context context, int errorCode, String errorMsg, String posId) {
        loader.reportAdErrorWithPosition(context, errorCode, errorMsg, posId);
    }

    public static void forwardByteDanceFallback(NativeAdLoader loader, int code, String message) {
        loader.fallbackToByteDance(code, message);
    }

    public static void closeVideoPage(NativeAdLoader loader) {
        loader.notifyAdClose();
    }

    public static void onCsjDismiss(NativeAdLoader loader) {
        loader.notifyAdClose();
    }
    public static ViewGroup getContainer(NativeAdLoader loader) {
        return loader.container;
    }
    public static void onGdtClosed(NativeAdLoader loader) {
        loader.notifyAdClose();
    }

    public static void onDislikeFilterSelected(NativeAdLoader loader) {
        loader.notifyAdClose();
    }

    public static void onDislikeSelected(NativeAdLoader loader) {
        loader.notifyAdClose();
    }

    /**
     * Set when a CSJ ad arrives and read only for elapsed-time logging in the CSJ render
     * callbacks.
     */
    private long startTime = 0;

    /**
     * No load timer is started for native ads, so an arriving ad has nothing to stop.
     */
    private void cancelTimeout() {
    }

    /**
     * Stores the shared state first, then picks the path: only the exact string
     * tencent_you_liang_hui selects GDT, and any other value selects CSJ. advertiser must be
     * non-null, since equals is called on it. Retries re-enter here with the same stored
     * arguments.
     */
    public void loadAd(Activity activity, ViewGroup viewGroup, int width) {
        this.activity = activity;
        this.container = viewGroup;
        this.width = width;
        if (advertiser.equals("tencent_you_liang_hui")) {
            loadGdtNativeAd();
        } else {
            loadCsjNativeAd();
        }
    }

    /**
     * Failure handler for the CSJ path. While canRetry allows, it switches advertiser to GDT and
     * counts the retry before reloading; otherwise it reports the given code and message as the
     * final error.
     */
    private void handleCsjError(int code, String message) {
        if (canRetry()) {
            advertiser = "tencent_you_liang_hui";
            incrementRetry();
            loadAd(activity, container, width);
        } else {
            onLoadError(code, message);
        }
    }

    /**
     * GDT counterpart of handleCsjError. The retry is counted before loadAd, so any failure in the
     * new attempt is checked after the increment.
     */
    private void fallbackToByteDance(int code, String message) {
        if (canRetry()) {
            advertiser = "byte_dance";
            incrementRetry();
            loadAd(activity, container, width);
        } else {
            onLoadError(code, message);
        }
    }
}
