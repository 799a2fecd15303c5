/*
 * Loads and shows one splash ad from either ByteDance or Tencent, using the inherited advertiser
 * field to pick the SDK. loadSplashAfterInit waits for SDK status callbacks, then loads from
 * whichever SDK advertiser names. Each load failure switches advertiser to the other SDK and,
 * while canRetry allows, tries again: it reloads if no show was asked for yet, or re-enters
 * showSplash with the saved container if one was. showSplash shows a loaded Tencent ad first, then
 * a held ByteDance ad, and otherwise waits for a load.
 */
package misadex.ads.core.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.pridelor.adlibrary.data.AdConfigData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Objects;

import sdk.ad.core.AdLoader;
import SolroVik.Catalog.ad.AdSdk;
import SolroVik.Catalog.ad.AdSdkManager;
import adsdk.core.ads.base.AdManager;
import misadex.platform.core.csj.AdSdkInitializer;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import app.core.base.util.DimensionUtils;
import logging.core.log.AdLogger;

/**
 * 开屏广告
 */
public class SplashAdManager extends AdManager {

    /**
     * Saved by showSplash so that a fallback after a failed load can call showSplash again with
     * the same view group.
     */
    private ViewGroup container;

    /**
     * Set in onSplashAdLoad and taken by ShowTtSplashRunnable through the package accessors; null
     * means no ByteDance ad is ready.
     */
    private TTSplashAd ttSplashAd;
    /**
     * Non-null from the moment loadGdtSplash builds it, even while the fetch is pending; cleared
     * on dismiss, on no-ad, on a zero tick and by retrying fallbacks.
     */
    private SplashAD gdtSplashAd;
    /**
     * Set by onADLoaded for the current gdtSplashAd; false while its fetch is still pending.
     */
    private boolean gdtLoaded;

    /**
     * Only ever set to true, by showSplash; the fallbacks read it to choose between loading again
     * and re-entering showSplash.
     */
    private boolean showRequested;
    /**
     * Last countdown value from onADTick; onADDismissed treats a nonzero value as an early close.
     */
    private long remainingMillis = 0;
    private static final int SPLASH_TIMEOUT_MS = 5000;


    public SplashAdManager(String advertiser, String actId, AdConfigData.AdType adType, boolean reqUnlimit) {
        super(advertiser, actId, adType, reqUnlimit);
    }

    /**
     * 加载穿山甲开屏广告
     */
    private void loadTtSplashAd(final Context context) {
        useByteDance();
        final long timeBefore = System.currentTimeMillis();
        AdLogger.log("adinit:loadTTSplashAd");

        final String posId = getAdData(context);
        AdLogger.log("穿山甲开屏图文广告位id:" + posId);
        ToastUtils.showIfTestMode("拉取穿山甲广告");
        // An empty position id fails at once with code 8000 and goes to the Tencent fallback
        // without any request.
        if (TextUtils.isEmpty(posId)) {
            fallbackFromTt(context, 8000, "该广告位id为空");
            return;
        }

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DimensionUtils.getScreenWidth(context), DimensionUtils.getScreenHeight(context))
                .build();

        // If the ByteDance SDK is not ready, an async init starts, but this attempt still counts
        // as a failure and falls back now instead of waiting for it.
        if (!AdSdkInitializer.initialized) {
            AdSdkManager.getInstance().initConfigAsync(context);
            fallbackFromTt(context, 8003, "csj isInit is false");
            return;
        }
        //请求广告
        AdSdkInitializer.getAdManager().createAdNative(context).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                AdLogger.log("loadTTSplashAd code:" + code + "message:" + message);
                reportPlatformError(context, code, message, posId);
                fallbackFromTt(context, code, message);
            }

            @MainThread
            @Override
            public void onTimeout() {
                AdLogger.log("loadTTSplashAd onTimeout");
                reportPlatformError(context, 4011, "onTimeout", posId);
                fallbackFromTt(context, 4011, "onTimeout");
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                long timeend = System.currentTimeMillis();
                AdLogger.log("adinit:loadTTSplashAd Success:" + (timeend - timeBefore));
                ttSplashAd = ad;
                notifyLoadSuccess();
            }
        }, SPLASH_TIMEOUT_MS);
    }

    /**
     * Shared failure path for ByteDance. Example: a timeout before any show sets advertiser to
     * Tencent, drops both ad references, counts a retry and calls loadSplashAfterInit, whose
     * onReady branch then runs loadGdtSplash. Once canRetry refuses, the last code and message go
     * to onLoadError.
     */
    private void fallbackFromTt(final Context context, int code, String message) {
        ToastUtils.showIfTestMode("拉取穿山甲广告失败:" + message);
        AdLogger.log("拉取穿山甲广告失败:" + message);

        //穿山甲请求失败优量汇请求
        if (canRetry()) {
            advertiser = "tencent_you_liang_hui";
            if (ttSplashAd != null) {
                ttSplashAd = null;
            }
            if (gdtSplashAd != null) {
                gdtSplashAd = null;
            }
            incrementRetry();
            if (!showRequested) {
                loadSplashAfterInit(context);
            } else {
                // A show was already asked for, so showSplash is re-entered; with no ad held, it
                // registers its load listener and starts the load.
                showSplash(container);
            }
        } else {
            onLoadError(code, message);
        }
    }

    private void showTtSplashAd(final ViewGroup container) {
        ToastUtils.showIfTestMode("adinit:展示穿山甲广告");
        // Posting to the main looper keeps the view changes on the UI thread whatever thread calls
        // this.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ShowTtSplashRunnable(this, container));
    }

    /**
     * 加载优量汇开屏广告
     */
    private void loadGdtSplash(final Context context) {
        useTencent();
        final long timeBefore = System.currentTimeMillis();
        AdLogger.log("adinit:loadTecentSplashAd");

        final String posId = getAdData(context);
        AdLogger.log("loadTecentSplashAd posId:" + posId);
        ToastUtils.showIfTestMode("拉取腾讯广告");
        // These are the same pre-request failures as on the ByteDance path, here with codes 8000
        // and 8004 and a switch back to ByteDance.
        if (TextUtils.isEmpty(posId)) {
            handleGdtFailure(context, 8000, "该广告位id为空");
            return;
        }
        if (!AdSdkManager.getInstance().isInitialized()) {
            AdSdkManager.getInstance().initGdt(context);
            handleGdtFailure(context, 8004, "gdt not init");
            return;
        }
        // Reset before the new SplashAD exists, so showSplash will not show it until onADLoaded
        // sets the flag again.
        gdtLoaded = false;
        gdtSplashAd = new SplashAD(context, posId, new SplashADListener() {

            @Override
            public void onADDismissed() {
                AdLogger.logDebug("SplashADDismissed");
                reportAdClosed();
                // A nonzero remaining countdown means the ad closed before its timer ran out. In
                // that case a skip is reported, then the close; a timed-out ad ends in closeAd.
                if (getRemainingMillis()!=0){
                    skipGdtAd();
                    notifyAdClose();
                } else {
                    // Both branches send notifySkip and then notifyAdClose; only the call path
                    // differs.
                    closeAd();
                }

                //销毁广告
                if (gdtSplashAd != null) {
                    gdtSplashAd = null;
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                AdLogger.logDebug("adinit:加载成功，SplashADFetch expireTimestamp:" + (System.currentTimeMillis() - timeBefore));
                gdtLoaded = true;
                notifyLoadSuccess();
            }

            @Override
            public void onADPresent() {
                AdLogger.logDebug("SplashADPresent");
                long timeEnd = System.currentTimeMillis();
                AdLogger.log("adinit: start time,展示优量汇成功时间:" + timeEnd);
                AdLogger.log("adinit: start time,展示优量汇成功总时间:" + (timeEnd - AdSdk.initTime));
                // Show is reported here, when the SDK says the ad is on screen, using the context
                // the load began with.
                show(context);
            }

            @Override
            public void onADClicked() {
                Object clickUrl = "";
                if (gdtSplashAd!=null){
                    if (gdtSplashAd.getExtraInfo()!=null){
                        clickUrl = gdtSplashAd.getExtraInfo().get("clickUrl");
                    }
                    AdLogger.logDebug("SplashADClicked clickUrl: " +clickUrl);
                }
                reportAdClick();
            }

            @Override
            public void onADTick(long l) {
                remainingMillis = l;
                AdLogger.logDebug("SplashADTick " + l + "ms");
                if (l == 0 && gdtSplashAd != null) {
                    gdtSplashAd = null;
                }
            }

            @Override
            public void onADExposure() {
                AdLogger.logDebug("SplashADExposure");
            }

            @Override
            public void onNoAD(AdError adError) {
                AdLogger.logDebug(String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg()));
                reportGdtError(context, adError.getErrorCode(), adError.getErrorMsg(), posId);
                // onGdtFailed only forwards to handleGdtFailure, which may switch to ByteDance and
                // start a new load.
                onGdtFailed(context, adError.getErrorCode(), adError.getErrorMsg());

                if (gdtSplashAd != null) {
                    gdtSplashAd = null;
                }

            }
        }, SPLASH_TIMEOUT_MS);
        // Fetches without showing; the ad is displayed later by showAd in showGdtSplash.
        gdtSplashAd.fetchAdOnly();
    }

    private void onGdtFailed(final Context context, int code, String message) {
        handleGdtFailure(context, code, message);
    }

    /**
     * Mirrors fallbackFromTt: while canRetry allows, advertiser switches to ByteDance, both
     * references are dropped and a retry is counted before reloading or re-entering showSplash;
     * otherwise onLoadError gets this code.
     */
    private void handleGdtFailure(final Context context, int code, String message) {
        ToastUtils.showIfTestMode("拉取腾讯广告失败:" + message);
        AdLogger.log("拉取腾讯广告失败:" + message);
        if (canRetry()) {
            advertiser = "byte_dance";
            if (ttSplashAd != null) {
                ttSplashAd = null;
            }
            if (gdtSplashAd != null) {
                gdtSplashAd = null;
            }
            incrementRetry();
            if (!showRequested) {
                loadSplashAfterInit(context);
            } else {
                showSplash(container);
            }
        } else {
            onLoadError(code, message);
        }
    }

    private void showGdtSplash(final ViewGroup viewGroup) {
        AdLogger.log("showTecentSplashAd");
        ToastUtils.showIfTestMode("展示腾讯广告");
        // A null view group throws here before the ad is touched; a missing ad is reported through
        // onError2 with 705 instead.
        Objects.requireNonNull(viewGroup, "viewGroup container is null");
        if (gdtSplashAd != null) {
            gdtSplashAd.showAd(viewGroup);
        } else {
            onError2(705, "请先加载广告");
        }
    }

    /**
     * Shows whichever ad is ready. Example: a Tencent fetch still pending (gdtSplashAd set,
     * gdtLoaded false) with no ByteDance ad falls to the last branch, which registers the listener
     * but starts no new load.
     */
    public void showSplash(final ViewGroup viewGroup) {
        ToastUtils.showIfTestMode("展示开屏广告");
        container = viewGroup;
        showRequested = true;
        if (gdtSplashAd != null && gdtLoaded) {
            advertiser = "tencent_you_liang_hui";
            AdLogger.log("show");
            showGdtSplash(viewGroup);
        } else if (ttSplashAd != null) {
            advertiser = "byte_dance";
            showTtSplashAd(viewGroup);
        } else {
            ToastUtils.showIfTestMode("展示加载开屏广告");
            AdLogger.log("展示加载开屏广告");
            // On load, the listener calls showSplash again with the same view group; its failure
            // callback does nothing.
            setLoadListener(new AdLoader.AdLoadListener() {
                @Override
                public void onAdLoaded() {
                    if (viewGroup != null) {
                        showSplash(viewGroup);
                    } else {
                        onError2(2700, "container is null");
                    }
                }

                @Override
                public void onAdLoadFailed(int code, String msg) {
                }
            });
            //优量汇和穿山甲都没拉取成功
            if (viewGroup != null) {
                Context context = viewGroup.getContext();
                // A Tencent fetch still in flight is awaited through the listener above.
                if (gdtSplashAd == null) {
                    loadSplashAfterInit(context);
                }
            } else {
                onError2(2700, "container is null");
            }

        }
        syncReporter();
    }

    /**
     * The status listener is added before initAll. Each callback reads advertiser when it fires,
     * not when it was registered. onReady loads Tencent only while advertiser is Tencent, and
     * onRefresh loads ByteDance only while it is ByteDance. Only the matching branch removes the
     * listener, so it starts one load and otherwise stays registered.
     */
    public void loadSplashAfterInit(final Context context) {
        AdLogger.log("load,加载开屏广告");
        AdSdkManager.getInstance().addListener(new AdSdkManager.StatusListener() {
            @Override
            public void onReady() {
                AdLogger.log("onInitGdtCallback");
                if (getSource().equals("tencent_you_liang_hui")) {
                    AdSdkManager.getInstance().removeListener(this);
                    startGdtLoad(context);
                }
            }

            @Override
            public void onRefresh() {
                AdLogger.log("onIntCSJCallback");
                if (getCurrentSource().equals("byte_dance")) {
                    AdSdkManager.getInstance().removeListener(this);
                    startTtLoad(context);
                }
            }
        }).initAll(context);
    }

    private String getSource() {
        return advertiser;
    }

    /**
     * Returns the value it assigns; TtSplashInteractionListener uses it to mark ByteDance when its
     * ad shows.
     */
    String setSource(String source) {
        return this.advertiser = source;
    }

    private String getCurrentSource() {
        return advertiser;
    }

    private void startGdtLoad(Context context) {
        loadGdtSplash(context);
    }

    private void startTtLoad(Context context) {
        loadTtSplashAd(context);
    }

    void closeAd() {
        finishAd();
    }

    /**
     * Ends a timed-out ad the way a skip ends: the listener hears that the ad is gone, which
     * finishes a splash page, then that it closed.
     */
    private void finishAd() {
        notifySkip();
        notifyAdClose();
    }

    /**
     * Only the skip is sent here; onAdSkip reports the close before it and notifies the close
     * after it.
     */
    void skipTtAd() {
        notifySkip();
    }

    private void skipGdtAd() {
        notifySkip();
    }

    private long getRemainingMillis() {
        return remainingMillis;
    }

    /**
     * Package-level access for ShowTtSplashRunnable, which reads the ad and then clears it with
     * setTtSplashAd(null).
     */
    TTSplashAd getTtSplashAd() {
        return ttSplashAd;
    }

    TTSplashAd setTtSplashAd(TTSplashAd ttSplashAd) {
        return this.ttSplashAd = ttSplashAd;
    }

    void reportTtShowError(int code, String message) {
        onError2(code, message);
    }

    private void reportGdtError(final Context context, int code, String message, String posId) {
        reportAdErrorWithPosition(context, code, message, posId);
    }

    /**
     * A ByteDance countdown that runs out ends through finishAd, as a timed-out Tencent ad does.
     */
    void onTtTimeOver() {
        finishAd();
    }

}
