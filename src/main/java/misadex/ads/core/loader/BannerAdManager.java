/*
 * Loads one banner into a caller-supplied container from one of two ad networks, chosen by the
 * inherited advertiser string: "tencent_you_liang_hui" sends loadAd to loadTencentBanner, and any
 * other value to loadCsjBanner. Each network's failure handler switches advertiser to the other
 * network and calls loadAd again while canRetry() allows it. A failed load therefore alternates
 * between the two until retries run out and onLoadError fires. loadAd stores activity and
 * container, which every later step and SDK callback reads, so loadAd must be the entry point.
 */
package misadex.ads.core.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pridelor.adlibrary.data.AdConfigData;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Locale;

import logging.core.log.AdLogger;
import SolroVik.Catalog.ad.AdSdkManager;
import adsdk.core.ads.base.AdManager;
import misadex.platform.core.csj.AdSdkInitializer;

/** 横幅广告，支持腾讯优量汇与穿山甲 */
public class BannerAdManager extends AdManager {

    /**
     * Carousel period in seconds, passed as-is to the GDT view and multiplied to 30000 ms for the
     * express ad.
     */
    private static final int REFRESH_INTERVAL = 30;

    /**
     * Set by each loadAd call; the load methods and callbacks dereference it, so calling
     * loadTencentBanner or loadCsjBanner before loadAd hits a null.
     */
    private ViewGroup container;
    private Activity activity;
    /**
     * Taken when the express ad arrives; used only to log how long rendering took.
     */
    private long loadStartTime = 0;
    /**
     * GDT view currently held; destroyed and replaced on each Tencent load.
     */
    private UnifiedBannerView bannerView;
    /**
     * Express ad currently held; destroyed before a Tencent load or when a newer express ad
     * arrives.
     */
    private TTNativeExpressAd expressAd;

    public BannerAdManager(
            String advertiser,
            String codeId,
            AdConfigData.AdType adType,
            boolean usePreloadedAdOnFail) {
        super(advertiser, codeId, adType, usePreloadedAdOnFail);
    }

    /**
     * Switches to the other network before retrying, so a failed CSJ load next tries Tencent.
     * incrementRetry runs before loadAd so the nested load sees the updated count. Once canRetry
     * refuses, the last error code and message go to onLoadError.
     */
    private void handleCsjFailure(int code, String message) {
        if (canRetry()) {
            advertiser = "tencent_you_liang_hui";
            {
                incrementRetry();
                // 加载备选广告
                loadAd(activity, container);
            }
        } else {
            onLoadError(code, message);
        }
    }

    /**
     * Mirror of handleCsjFailure: a Tencent failure retries on byte_dance, otherwise it reports
     * the error.
     */
    private void handleTencentFailure(int code, String message) {
        if (canRetry()) {
            advertiser = "byte_dance";
            {
                incrementRetry();
                // 加载备选广告
                loadAd(activity, container);
            }
        } else {
            onLoadError(code, message);
        }
    }

    /** 加载腾迅联盟广告 */
    public void loadTencentBanner() {
        useTencent();
        String posId = getAdData(activity);
        AdLogger.debug("loadTencentBanner posId:" + posId);
        // A null or empty position id fails at once with code 8000 and takes the same fallback
        // path as an SDK error.
        if (TextUtils.isEmpty(posId)) {
            handleTencentFailure(8000, "\u8be5\u5e7f\u544a\u4f4did\u4e3a\u7a7a");
            return;
        }
        // 检查并初始化 Ad SDK
        if (!AdSdkManager.getInstance().isInitialized()) {
            // Initialization is started, but this attempt still fails with 8004, so the other
            // network is tried instead of waiting.
            AdSdkManager.getInstance().initGdt(activity);
            handleTencentFailure(8004, "gdt not init");
            return;
        }

        // Views from either network are destroyed before a new one is built, so only one banner is
        // held at a time.
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }

        bannerView =
                new UnifiedBannerView(
                        activity,
                        posId,
                        new UnifiedBannerADListener() {
                            @Override
                            public void onADReceive() {
                                AdLogger.info("onADReceive");
                                notifyLoadSuccess();
                            }

                            @Override
                            public void onADExposure() {
                                AdLogger.info("onADExposure");
                                // Exposure, not receipt, is what gets reported as shown.
                                show(activity);
                            }

                            @Override
                            public void onADClosed() {
                                AdLogger.info("onADClosed");
                                reportAdClosed();
                                if (bannerView != null) {
                                    bannerView.destroy();
                                }
                            }

                            @Override
                            public void onADClicked() {
                                AdLogger.info("onADClicked");
                                reportAdClick();
                            }

                            @Override
                            public void onADLeftApplication() {
                                AdLogger.info("onADLeftApplication");
                                reportLeftApplication();
                            }

                            @Override
                            public void onNoAD(AdError e) {
                                AdLogger.error(
                                        String.format(
                                                Locale.getDefault(),
                                                "onNoAD, error code: %d, error msg: %s",
                                                e.getErrorCode(),
                                                e.getErrorMsg()));
                                // No-fill errors are reported together with the position id before
                                // falling back.
                                reportAdErrorWithPosition(
                                        activity,
                                        e.getErrorCode(),
                                        e.getErrorMsg(),
                                        posId);
                                handleTencentFailure(e.getErrorCode(), e.getErrorMsg());
                            }
                        });
        // 设置广告轮播时间，单位为秒
        bannerView.setRefresh(REFRESH_INTERVAL);
        // 把banner广告条加入到容器中
        container.removeAllViews();
        // The view is sized by buildLayoutParams to a 6.4:1 strip before loading starts.
        container.addView(bannerView, buildLayoutParams(activity));
        // 调用loadAD方法后开始拉取广告
        bannerView.loadAD();
    }

    /** 加载穿山甲广告 */
    public void loadCsjBanner() {
        useByteDance();
        AdLogger.debug("loadTTSplashAd");
        String posId = getAdData(activity);
        AdLogger.debug("\u7a7f\u5c71\u7532Banner\u5e7f\u544a\u4f4did:" + posId);
        if (TextUtils.isEmpty(posId)) {
            handleCsjFailure(8000, "\u8be5\u5e7f\u544a\u4f4did\u4e3a\u7a7a");
            return;
        }

        // Display 信息
        Point displaySize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(displaySize);

        // Requested width is the container's laid-out width, or the screen width when the
        // container reports 0; a 1080 px screen with an unmeasured container requests 1080. The
        // height is passed as 0.
        float expressViewWidth = displaySize.x;
        int width = container.getWidth();

        if (width > 0) {
            expressViewWidth = width;
        }

        AdSlot csjSlot =
                new AdSlot.Builder()
                        .setCodeId(posId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(expressViewWidth, 0) // 期望模板广告view的size
                        .build();

        // Unlike the Tencent path, an uninitialized SDK here triggers initConfigAsync and an
        // immediate fallback with code 8003.
        if (AdSdkInitializer.initialized) {
            AdSdkInitializer.getAdManager()
                    .createAdNative(activity)
                    .loadBannerExpressAd(
                            csjSlot,
                            new TTAdNative.NativeExpressAdListener() {
                                @Override
                                public void onError(int code, String message) {
                                    AdLogger.debug(
                                            "loadTTBanner load onError!" + code + message);
                                    reportAdError(code, message);
                                    // Empties the container so the fallback load starts from a
                                    // clean slot.
                                    container.removeAllViews();
                                    handleCsjFailure(code, message);
                                }

                                @Override
                                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                    // A null or empty result counts as a failure with code 5000.
                                    if (ads == null || ads.size() == 0) {
                                        handleCsjFailure(
                                                5000,
                                                "\u6ca1\u6709\u5e7f\u544a");
                                        return;
                                    }

                                    // Only the first ad is used, matching setAdCount(1); the
                                    // previous express ad is destroyed before the field is
                                    // replaced.
                                    final TTNativeExpressAd ad = ads.get(0);
                                    if (expressAd != null) {
                                        expressAd.destroy();
                                    }
                                    expressAd = ad;
                                    // 30 seconds times 1000 gives 30000 ms.
                                    ad.setSlideIntervalTime(REFRESH_INTERVAL * 1000);
                                    bindDownloadListener(ad);

                                    loadStartTime = System.currentTimeMillis();
                                    AdLogger.debug("load success!");
                                    // Nothing is added to the container here; success is reported
                                    // and the view attached only in onRenderSuccess.
                                    renderTtAd(ad);
                                }
                            });
        } else {
            AdSdkManager.getInstance().initConfigAsync(activity);
            handleCsjFailure(8003, "csj isInit is false");
        }
    }

    /** 绑定下载监听 */
    private void bindDownloadListener(final TTNativeExpressAd ad) {
        // 仅下载类广告需要下载监听
        if (ad.getInteractionType() != 4) {
            // Ads whose interaction type is not 4 get no download listener.
            return;
        }

        ad.setDownloadListener(new AdManager.AdDownloadListener());
    }

    private void renderTtAd(final TTNativeExpressAd ad) {
        ad.render();
        ad.setExpressInteractionListener(
                new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        AdLogger.debug("showTTBanner \u5e7f\u544a\u88ab\u70b9\u51fb");
                        reportAdClick();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AdLogger.debug("showTTBanner \u5e7f\u544a\u5c55\u793a");
                        // Uses the ad view's context rather than the stored activity.
                        show(view.getContext());
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        AdLogger.error(
                                "showTTBanner ExpressView render fail:" + (System.currentTimeMillis() - loadStartTime));
                        reportAdError(code, msg);
                        // A render failure counts as a load failure and triggers the network
                        // fallback.
                        handleCsjFailure(code, msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        AdLogger.error(
                                "ExpressView render suc:" + (System.currentTimeMillis() - loadStartTime));
                        AdLogger.debug("\u6e32\u67d3\u6210\u529f");
                        // For this network, load success is reported only after rendering, and the
                        // rendered view then replaces whatever the container held.
                        notifyLoadSuccess();
                        container.removeAllViews();
                        container.addView(view);
                    }

                    @Override
                    public void onAdDismiss() {
                        AdLogger.debug("showTTBanner onAdDismiss");
                        reportAdClosed();
                    }
                });
    }

    public void loadAd(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        // Every advertiser value other than the Tencent string, byte_dance included, goes to the
        // CSJ path; advertiser must be non-null because equals is called on it.
        if (advertiser.equals("tencent_you_liang_hui")) {
            loadTencentBanner();
        } else {
            loadCsjBanner();
        }
    }

    /** 按 6.4:1 的宽高比计算横幅布局参数，宽度优先取容器宽度，否则取屏幕宽度 */
    private FrameLayout.LayoutParams buildLayoutParams(Activity activity) {
        int width = container.getWidth();
        AdLogger.debug("banner width:" + width);
        if (width > 0) {
            // Height is width / 6.4, rounded: a 1080 px container gives 168.75, rounded to 169 px.
            return new FrameLayout.LayoutParams(width, Math.round(width / 6.4f));
        }
        // A view reports width 0 before its first layout, so the screen width is used instead with
        // the same 6.4 ratio.
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
    }
}
