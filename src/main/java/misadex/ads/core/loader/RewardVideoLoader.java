/*
 * Loads and shows rewarded video ads from two networks, one through the com.qq.e SDK (GDT) and one
 * through the bytedance openadsdk SDK (TT), and moves to the other network when a load or playback
 * fails. loadByPlatform picks the network from the advertiser string, and each load method reports
 * success through notifyLoadSuccess only once the video is cached. showOrLoad shows whichever ad
 * is held, TT first, or installs a load listener that calls showOrLoad again after a successful
 * load. The two error handlers share the base class retry count and the showRequested flag, which
 * decide between a plain reload and another pass through showOrLoad. The static accessors at the
 * end let the anonymous listeners read and write this loader's private state.
 */
package misadex.ads.core.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.pridelor.adlibrary.data.AdConfigData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;
import java.util.Map;

import SolroVik.Catalog.ad.AdIdRepository;
import SolroVik.Catalog.ad.AdSdkManager;
import sdk.ad.core.AdLoader;
import adsdk.core.ads.base.AdManager;
import misadex.platform.core.csj.AdSdkInitializer;
import logging.core.log.AdLogger;

/**
 * Holds at most one loaded ad per network; the advertiser field inherited from AdManager is
 * rewritten on every load, show and fallback so that reports match the network in use.
 */
public class RewardVideoLoader extends AdManager {

    /**
     * Cleared on close, on load error and on any retry, so a non-null value means a loaded GDT ad
     * that has not been closed.
     */
    private RewardVideoAD gdtRewardVideoAd;
    /**
     * Set when the TT load callback delivers an ad, and cleared on close or retry.
     */
    private TTRewardVideoAd ttRewardVideoAd;



    /**
     * Context saved by showOrLoad; the error handlers reuse it instead of their own argument once
     * a show has been requested.
     */
    private Context context;
    /**
     * Set by showOrLoad and never reset here, so after the first show request every retry goes
     * back through showOrLoad rather than only loading.
     */
    private boolean showRequested;

    public RewardVideoLoader(String advertiser, String adSlot, AdConfigData.AdType adType, boolean isRecycle) {
        super(advertiser, adSlot, adType, isRecycle);
    }

    /**
     * Only the exact string "tencent_you_liang_hui" selects GDT; "byte_dance" and any other value
     * load TT.
     */
    public void loadByPlatform(Context context) {
        if (advertiser.equals("tencent_you_liang_hui")) {
            loadGdtAd(context);
        } else {
            loadTtAd(context);
        }
    }

    /**
     * 优量汇 GDT
     */
    private void loadGdtAd(final Context context) {
        // The advertiser is set before syncReporter so that the reports from this attempt are
        // attributed to GDT.
        advertiser = "tencent_you_liang_hui";
        syncReporter();
        AdLogger.info("loadTencentRewardVideo:");
        final String posId = getAdData(context);
        AdLogger.info("loadTencentRewardVideo posId:" + posId);
        // An empty position id fails with 8000 through handleGdtError, which may retry on TT
        // instead of calling GDT.
        if (TextUtils.isEmpty(posId)) {
            String msg = "该广告位id为空";
            handleGdtError(context, 8000, msg);

            return;
        }
        // When the manager reports it is not initialized, GDT initialization is started, but this
        // attempt still fails with 8004 and goes to the retry logic.
        if (!AdSdkManager.getInstance().isInitialized()) {
            AdSdkManager.getInstance().initGdt(context);
            handleGdtError(context, 8004, "gdt not init");
            return;
        }
        gdtRewardVideoAd = new RewardVideoAD(context, posId, new RewardVideoADListener() {

            @Override
            public void onADClick() {
                if (getGdtAd(RewardVideoLoader.this) != null) {
                    AdLogger.debug("onADClick clickUrl: " + getGdtAd(RewardVideoLoader.this).getExtraInfo().get("clickUrl"));
                }
                reportAdClick();
            }

            @Override
            public void onADClose() {
                AdLogger.debug("onADClose");
                reportAdClosed();
                // Clearing the ad on close makes the next showOrLoad load a fresh ad instead of
                // reaching the hasShown check.
                notifyAdClosedGdt(RewardVideoLoader.this);
                if (getGdtAd(RewardVideoLoader.this) != null) {
                    setGdtRewardVideoAd(RewardVideoLoader.this, null);
                }
            }

            @Override
            public void onADExpose() {
                AdLogger.debug("onADExpose");
            }

            @Override
            public void onADLoad() {

            }

            @Override
            public void onADShow() {
                AdLogger.debug("onADShow");
                // The base class show step runs with the load context, which is the context that
                // was passed to loadByPlatform.
                show(context);

            }

            @Override
            public void onError(AdError adError) {
                AdLogger.error(String.format(Locale.getDefault(),
                        "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg()));
                //释放当前广告对象
                if (getGdtAd(RewardVideoLoader.this) != null) {
                    // The failed ad is dropped before the fallback, so showOrLoad cannot choose
                    // it.
                    setGdtRewardVideoAd(RewardVideoLoader.this, null);
                }
                reportGdtLoadError(RewardVideoLoader.this, context, adError.getErrorCode(), adError.getErrorMsg(), posId);
                tryTtFallback(RewardVideoLoader.this, context, adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onReward(
                    Map<String, Object> map) {
                AdLogger.debug("onReward");
            }

            @Override
            public void onVideoCached() {

                AdLogger.debug("onVideoCached");
                if (getGdtAd(RewardVideoLoader.this) != null) {
                    AdLogger.info("eCPM = " + getGdtAd(RewardVideoLoader.this).getECPM()
                            + " , eCPMLevel = " + getGdtAd(RewardVideoLoader.this).getECPMLevel());
                }
                // Success is reported on cache rather than in onADLoad, so a waiting showOrLoad
                // listener runs only after the video has been cached.
                RewardVideoLoader.this.notifyLoadSuccess();


            }

            @Override
            public void onVideoComplete() {
                AdLogger.debug("onVideoComplete");
            }
        }, true);
        gdtRewardVideoAd.loadAD();
    }

    /**
     * 穿山甲 加载Tt广告
     */
    private void loadTtAd(final Context context) {
        AdLogger.info("loadTTRewardVideo");
        // The advertiser is set before syncReporter so that this attempt is reported as TT.
        advertiser = "byte_dance";
        syncReporter();
        // If the TT SDK is not ready, async init is started and this attempt fails with 8003; with
        // retries left the request moves to GDT.
        if (!AdSdkInitializer.initialized) {
            AdSdkManager.getInstance().initConfigAsync(context);
            handleTtError(context, 8003, "csj isInit is false");
            return;
        }

        TTAdNative mTTAdNative = AdSdkInitializer.getAdManager().createAdNative(context);
        // The device's current orientation is passed to the ad slot as the expected playback
        // direction.
        int orientation = context.getResources().getConfiguration().orientation;
        String appid = new AdIdRepository().getAdvertiserAppId(context, "byte_dance");
        final String posId = getAdData(context);
        AdLogger.info("loadTTRewardVideo appId:" + appid);
        AdLogger.info("loadTTRewardVideo codeId" + posId);
        AdLogger.info("穿山甲激励视频appId:" + appid);
        AdLogger.info("穿山甲激励视频广告位id:" + posId);
        // The empty id check runs after the native loader is created, so an empty id still fails
        // with 8000 through handleTtError.
        if (TextUtils.isEmpty(posId)) {
            String msg = "该广告位id为空";
            handleTtError(context, 8000, msg);
            return;
        }
        //激励视频广告参数
        mTTAdNative.loadRewardVideoAd(new AdSlot.Builder()
                        .setCodeId(posId)
                        .setSupportDeepLink(true)
                        .setExpressViewAcceptedSize(500, 500)
                        .setUserID(appid)//用户id
                        .setMediaExtra("media_extra") //附加参数
                        .setOrientation(orientation)//期望视频的播放方向
                        .build(),
                new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        AdLogger.error("onError: " + code + ", " + message);
                        reportTtLoadError(RewardVideoLoader.this, context, code, message, posId);
                        // A TT load error goes to handleTtError, which, while retries remain,
                        // switches the advertiser to GDT and loads or shows again.
                        tryGdtFallback(RewardVideoLoader.this, context, code, message);
                    }

                    @Override
                    public void onRewardVideoAdLoad(
                            TTRewardVideoAd ad) {
                        AdLogger.info("onRewardVideoAdLoad");
                        // The ad is stored here, but success is reported in onRewardVideoCached,
                        // so when showOrLoad re-enters the field is already set and the TT branch
                        // is taken.
                        setTtAd(RewardVideoLoader.this, ad);
                    }

                    @Override
                    public void onRewardVideoCached() {
                        AdLogger.info("onRewardVideoCached");
                        RewardVideoLoader.this.notifyLoadSuccess();
                    }

                    // This overload does nothing; only the no-argument cache callback reports
                    // success.
                    @Override
                    public void onRewardVideoCached(
                            TTRewardVideoAd ad) {

                    }
                });

    }

    /**
     * Example: on the first call neither ad is held, so the listener is installed and a load
     * starts; when the TT video is cached, onAdLoaded calls this method again, ttRewardVideoAd is
     * now set, and the ad is shown. The TT branch casts the context to Activity, so on that path
     * the caller must pass an Activity.
     */
    public void showOrLoad(Context context) {
        this.context = context;
        showRequested = true;
        if (ttRewardVideoAd != null) {
            advertiser = "byte_dance";
            showTtAd((Activity) context);
        } else if (gdtRewardVideoAd != null) {
            advertiser = "tencent_you_liang_hui";
            showLoadedGdtAd();
        } else {
            //没有广告，开始加载
            setLoadListener(new AdLoader.AdLoadListener() {

                @Override
                public void onAdLoaded() {
                    // The context checked here is the argument captured from the outer call; a
                    // null value ends the request with 2700.
                    if (context != null)
                        showOrLoad(context);
                    else
                        callOnError2(RewardVideoLoader.this, 2700, "context is null");
                }

                // Failures add nothing here, because the error handlers already retry or call
                // onLoadError.
                @Override
                public void onAdLoadFailed(int errorCode, String message) {
                }
            });
            loadByPlatform(context);
        }
        // Sync runs after the branch so that the reporter sees the advertiser chosen above.
        syncReporter();
    }

    /**
     * 穿山甲 展示Tt广告
     */
    private void showTtAd(final Activity activity) {
        AdLogger.info("showTTRewardVideo");

        // The show runs on the main thread, and the ad is read again inside run because a close or
        // retry may clear it before the post executes.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {

            @Override
            public void run() {
                AdLogger.info("showTT Thread name:" + Thread.currentThread().getName());
                if (getTtAd(RewardVideoLoader.this) != null) {
                    AdLogger.info("rewardVideoAd mttRewardVideoAd != null");
                    //设置广告的交互回调
                    getTtAd(RewardVideoLoader.this).setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdClose() {
                            AdLogger.info("rewardVideoAd onAdClose");

                            reportAdClosed();
                            // Closing notifies the base class and drops the ad so the next
                            // showOrLoad loads a new one.
                            notifyAdClosedTt(RewardVideoLoader.this);
                            if (getTtAd(RewardVideoLoader.this) != null) {
                                setTtAd(RewardVideoLoader.this, null);
                            }
                        }

                        @Override
                        public void onAdShow() {
                            AdLogger.info("rewardVideoAd onAdShow");
                            // The advertiser is reset to TT at show time, since a fallback may
                            // have changed it after this ad was loaded.
                            setAdPlatform(RewardVideoLoader.this, "byte_dance");
                            show(activity);
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            AdLogger.info("rewardVideoAd onAdVideoBarClick");
                            reportAdClick();
                        }

                        @Override
                        public void onRewardVerify(
                                boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            AdLogger.info("rewardVideoAd verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);

                        }

                        @Override
                        public void onSkippedVideo() {
                            AdLogger.info("rewardVideoAd has onSkippedVideo");
                            // A skip is reported through reportAdClosed, the same call that
                            // onAdClose makes.
                            reportAdClosed();
                        }

                        @Override
                        public void onVideoComplete() {

                            AdLogger.info("rewardVideoAd onVideoComplete");
                        }

                        @Override
                        public void onVideoError() {
                            AdLogger.info("rewardVideoAd onVideoError");
                            // A playback error uses code 5001 and goes to handleTtError; because
                            // showRequested is true, a retry clears both ads and re-enters
                            // showOrLoad, which then loads GDT.
                            tryGdtFallback(RewardVideoLoader.this, activity, 5001, "TTRewardVideo onVideoError");
                        }

                    });
                    // The download listener attached here is the empty AdDownloadListener.
                    getTtAd(RewardVideoLoader.this).setDownloadListener(new AdDownloadListener());
                    getTtAd(RewardVideoLoader.this).showRewardVideoAd(activity);
                } else {
                    // Reached when the ad was cleared between the post and its execution; reported
                    // as 705.
                    reportShowError(RewardVideoLoader.this, 705, "请先加载广告");
                }
            }
        });
    }

    /**
     * A GDT ad can be shown once; a second attempt fails with 706 and a missing ad fails with 705.
     */
    private void showLoadedGdtAd() {
        if (gdtRewardVideoAd != null) {
            //判断激励视频是否已展示，已展示过的广告无法再次进行展示
            if (!gdtRewardVideoAd.hasShown()) {
                gdtRewardVideoAd.showAD();
            } else {
                onError2(706, "广告已展示，请重新加载");
            }
        } else {
            onError2(705, "请先加载广告");
        }
    }

    /**
     * Every download callback is empty, so download progress has no effect on this loader.
     */
    class AdDownloadListener implements TTAppDownloadListener {

        @Override
        public void onDownloadActive(long totalBytes, long currBytes,
                                     String fileName, String appName) {

        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes,
                                     String fileName, String appName) {
        }

        @Override
        public void onDownloadFinished(long totalBytes,
                                       String fileName, String appName) {
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes,
                                     String fileName, String appName) {

        }

        @Override
        public void onIdle() {

        }

        @Override
        public void onInstalled(String fileName, String appName) {

        }

    }

    /**
     * Example: GDT fails while retries remain, so the advertiser becomes TT, both ads are dropped,
     * the count rises and loadByPlatform runs loadTtAd. If TT also fails, handleTtError switches
     * back to GDT, and the alternation goes on until canRetry is false and onLoadError receives
     * the last code.
     */
    private void handleGdtError(Context context, int errCode, String errMsg) {
        if (canRetry()) {
            advertiser = "byte_dance";
            if (ttRewardVideoAd != null) {
                ttRewardVideoAd = null;
            }
            if (gdtRewardVideoAd != null) {
                gdtRewardVideoAd = null;
            }
            incrementRetry();
            if (!showRequested) {
                loadByPlatform(context);
            } else {
                // The context saved by showOrLoad is used here, not the argument, so a retry shows
                // with the same context that was first given for showing.
                showOrLoad(this.context);
            }
        } else {
            onLoadError(errCode, errMsg);
        }
    }

    /**
     * Mirror of handleGdtError with the target reversed: a TT failure retries on GDT while retries
     * remain.
     */
    private void handleTtError(Context context, int errCode, String errMsg) {
        if (canRetry()) {
            advertiser = "tencent_you_liang_hui";
            if (ttRewardVideoAd != null) {
                ttRewardVideoAd = null;
            }
            if (gdtRewardVideoAd != null) {
                gdtRewardVideoAd = null;
            }
            incrementRetry();
            if (!showRequested) {
                loadByPlatform(context);
            } else {
                showOrLoad(this.context);
            }
        } else {
            onLoadError(errCode, errMsg);
        }
    }

    /**
     * The static helpers below forward calls or get and set fields for the anonymous listener
     * classes.
     */
    public static void callOnError2(RewardVideoLoader loader, int errCode, String errMsg) {
        loader.onError2(errCode, errMsg);
    }

    public static void notifyAdClosedGdt(RewardVideoLoader loader) {
        loader.notifyAdClose();
    }

    /**
     * Returns the value it stored, as the two setters below also do.
     */
    public static String setAdPlatform(RewardVideoLoader loader, String advertiser) {
        loader.advertiser = advertiser;
        return advertiser;
    }

    /**
     * GDT load errors go to reportAdErrorWithPosition, while TT errors use reportPlatformError
     * further down.
     */
    public static void reportGdtLoadError(RewardVideoLoader loader, Context context, int errCode, String errMsg, String posId) {
        loader.reportAdErrorWithPosition(context, errCode, errMsg, posId);
    }

    public static RewardVideoAD setGdtRewardVideoAd(RewardVideoLoader loader, RewardVideoAD ad) {
        loader.gdtRewardVideoAd = ad;
        return ad;
    }

    public static void reportShowError(RewardVideoLoader loader, int errCode, String errMsg) {
        loader.onError2(errCode, errMsg);
    }

    /**
     * Named for the network it falls back to: a TT failure passed here goes to handleTtError,
     * which retries on GDT.
     */
    public static void tryGdtFallback(RewardVideoLoader loader, Context context, int errCode, String errMsg) {
        loader.handleTtError(context, errCode, errMsg);
    }

    /**
     * A GDT failure passed here goes to handleGdtError, which retries on TT.
     */
    public static void tryTtFallback(RewardVideoLoader loader, Context context, int errCode, String errMsg) {
        loader.handleGdtError(context, errCode, errMsg);
    }

    public static TTRewardVideoAd setTtAd(RewardVideoLoader loader, TTRewardVideoAd ad) {
        loader.ttRewardVideoAd = ad;
        return ad;
    }

    public static RewardVideoAD getGdtAd(RewardVideoLoader loader) {
        return loader.gdtRewardVideoAd;
    }

    public static void notifyAdClosedTt(RewardVideoLoader loader) {
        loader.notifyAdClose();
    }

    public static TTRewardVideoAd getTtAd(RewardVideoLoader loader) {
        return loader.ttRewardVideoAd;
    }

    public static void reportTtLoadError(RewardVideoLoader loader, Context context, int errCode, String errMsg, String posId) {
        loader.reportPlatformError(context, errCode, errMsg, posId);
    }
}
