/*
 * Drives one ad slot from request to display. A load or show method records the slot kind and any
 * target container in fields, then runs a shared path: precondition check, configuration,
 * selection, then dispatch. Preconditions require a connected network and a foreground app.
 * Configuration comes from a cached config or from an SDK initialisation; if that fails, fixed
 * default slot ids are used. Displaying loads pass the chosen ad to a per-kind renderer or to
 * AdManager with the show listener, while quiet loads only preload through AdManager with the load
 * listener. Asynchronous callbacks read the kind and containers from fields, so a later call on
 * the same instance changes what an earlier pending request does.
 */
package sdk.ad.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pridelor.adlibrary.data.AdConfigData;
import com.pridelor.adlibrary.ui.RedPaperActivity;
import com.pridelor.adlibrary.view.QNetAdLayout;
import com.pridelor.adlibrary.view.QNetBannerView;
import com.pridelor.adlibrary.view.QNetImageView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import tellerex.pttapppe.zallenor.HintPagerAdapter;
import logging.core.log.AdLogger;
import SolroVik.Catalog.ad.AdConfigCache;
import SolroVik.Catalog.ad.AdIdRepository;
import SolroVik.Catalog.ad.AdSdk;
import SolroVik.Catalog.ad.AdSdkManager;
import SolroVik.Catalog.ad.AdSelector;
import app.core.ads.AdManager;
import support.lifecycle.monitor.ActivityMonitor;
import app.lib.base.util.MarketHelper;
import toolkit.common.util.ResourceHelper;
import qcom.common.banner.BannerView;
import com.pridelor.libbase.ui.browser.BrowserActivity;

import adsdk.core.ads.exception.AdShowException;
import adsdk.core.ads.report.AdEventReporter;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import zallenor.ytdy.pttapppe.util.UrlPatterns;
import app.lib.log.crash.CrashReportHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class AdLoader {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;


    /**
     * Shared AdManager instance used for third-party loads and shows on the quiet, default, video
     * and splash paths.
     */
    private final AdManager adManager;
    /**
     * Target for native_unified ads. Only loadNativeUnified sets it, and it is read only when that
     * kind is dispatched.
     */
    private NativeAdContainer nativeAdContainer;
    /**
     * Position passed on to NativeAdLoader for native_express. It has meaning only after
     * loadNativeExpress has set it.
     */
    private int expressIndex;
    private ViewGroup splashContainer;
    private ViewGroup expressContainer;
    private ViewGroup bannerContainer;
    private ViewGroup envelopeContainer;
    private QNetAdLayout nativeLayout;
    /**
     * Slot kind string such as "splash" or "banner". Every entry method sets it before loading.
     * Selection and dispatch callbacks read this field rather than a captured copy, so the kind in
     * effect when a callback fires decides its branch.
     */
    private String slotType;
    /**
     * Slot number passed to AdSelector and used in the default path to build slot ids. The Builder
     * clamps negatives to 0, but the constructor stores the value as given.
     */
    private final int slotIndex;
    /**
     * May be null. Every direct call is null-checked, but the listener is handed as is to
     * AdManager and NativeAdBinder.
     */
    private final AdLoadListener loadListener;
    private final AdShowListener showListener;

    /**
     * 广告加载回调
     */
    public interface AdLoadListener {
        /**
         * 广告加载成功
         */
        void onAdLoaded();

        /**
         * 广告加载失败
         *
         * @param code code码
         * @param error 错误信息
         */
        void onAdLoadFailed(int code, String error);
    }

    /**
     * 广告"展示"回调-主要用于广告点击处理
     */
    public interface AdShowListener {
        /**
         * 打开广告
         */
        void onAdShown();

        /**
         * 销毁广告
         */
        void onAdDestroyed();

        /**
         * 关闭广告
         */
        void onAdClosed();

        /**
         * 广告错误
         *
         * @param code code码
         * @param error 错误信息
         */
        void onShowError(int code, String error);

        /**
         * 广告点击事件
         *
         * @param index 广告位
         * @param adLink 广告跳转链接
         * @return 是否阻止广告跳转
         */
        boolean onAdClickBlocked(int index, String adLink);
    }



    /**
     * Takes the AdManager singleton once. Both listeners may be null; the Builder is the usual way
     * to supply them.
     */
    public AdLoader(int slotIndex, AdLoadListener loadListener, AdShowListener showListener) {
        adManager = AdManager.getInstance();
        this.slotIndex = slotIndex;
        this.loadListener = loadListener;
        this.showListener = showListener;
    }
//======================请求广告类型=================

    /**
     * 加载全屏视频广告
     *
     */
    public void loadFullscreenVideo(Context context) {
        // Full-screen video needs no container, so only the kind is recorded before the displaying
        // load.
        this.slotType = "fullscreen_video";
        loadAdConfig(context, true);
    }

    /**
     * 加载并展示信封广告
     */
    public void loadEnvelope(ViewGroup container) {
        // A null container fails at once with show error 8002 and never reaches the config load.
        if (container != null){
            this.envelopeContainer = container;
            this.slotType = "envelope";
            loadAdConfig(container.getContext(), true);
        }else{
            onShowError(8002, "container is null");
        }
    }

    /**
     * 加载banner广告
     */
    public void loadBanner(Activity activity, ViewGroup container) {
        // The banner container is not checked here. The third-party banner path later casts the
        // context back to Activity, which holds because an Activity is passed in.
        this.slotType = "banner";
        this.bannerContainer = container;
        loadAdConfig(activity, true);
    }

    /**
     * 加载原生广告
     *
     */
    public void loadNative(QNetAdLayout container) {
        if (container != null) {
            this.nativeLayout = container;
            this.slotType = "native";
            loadAdConfig(container.getContext(), true);
        } else {
            onShowError(8002, "container is null");
        }
    }

    /**
     * 加载原生广告
     *
     */
    public void loadNativeUnified(Activity activity, NativeAdContainer container) {
        // The container is stored before loading because dispatch reads nativeAdContainer when it
        // handles the native_unified kind.
        if (container != null) {
            this.nativeAdContainer = container;
            this.slotType = "native_unified";
            loadAdConfig(activity, true);
        } else {
            onShowError(8002, "container is null");
        }
    }

    /**
     * 加载并展示开屏广告
     *
     */
    public void showSplash(ViewGroup container) {
        AdLogger.d("showSplashAd container");
        AdLogger.d("showSplashAd container");
        // splashContainer must be set before the load, because the splash dispatch calls
        // showAdInView on this field.
        if (container != null) {
            this.splashContainer = container;
            this.slotType = "splash";
            loadAdConfig(container.getContext(), true);
        } else {
            onShowError(8002, "container is null");
        }
    }

    /**
     * 静默加载开屏广告
     *
     */
    public void showSplashFallback(Context context) {
        // Uses the splash kind but takes the quiet path, so no container is needed. The ad is only
        // preloaded through AdManager, and the outcome goes to the load listener.
        this.slotType = "splash";
        loadAdConfigQuiet(context);
    }

    /**
     * 加载并展示全屏信封广告
     *
     * @param activity 上下文
     */
    public void loadEnvelopeFullscreen(Activity activity) {
        this.slotType = "envelope_fullscreen";
        loadAdConfig(activity, true);
    }

    /**
     * 加载并展示激励视频广告
     *
     */
    public void loadRewardVideo(Context context) {
        this.slotType = "reward_video";
        loadAdConfig(context, true);
    }

    /**
     * 加载并展示原生模板广告
     *
     */
    public void loadNativeExpress(Activity activity, ViewGroup container, int expressIndex) {
        if (container != null) {
            // The index and container are both stored before loading, because dispatch reads them
            // later for the native_express kind.
            this.expressIndex = expressIndex;
            this.slotType = "native_express";
            this.expressContainer = container;
            loadAdConfig(activity, true);
        } else {
            onShowError(8002, "container is null");
        }
    }

    /**
     * 静默加载激励视频广告
     *
     */
    public void loadRewardVideoQuiet(Context context) {
        // Quiet reward load: preload only, with results reported through the load listener rather
        // than the show listener.
        this.slotType = "reward_video";
        loadAdConfigQuiet(context);
    }

    /**
     * 静默加载全屏视频广告
     *
     */
    public void loadFullscreenVideoQuiet(Context context) {
        this.slotType = "fullscreen_video";
        loadAdConfigQuiet(context);
    }

    /**
     * 先检测网络和系统环境
     */
    public boolean checkPrecondition(Context context) {
        // Each failure notifies both listeners, because a caller may have registered either one.
        // Being offline gives code 503 on both.
        if (!isNetworkConnected(context)) {
            AdLogger.e("网络异常");
            onLoadError(503, "网络异常");
            onShowError(503, "网络异常");
            return false;
        }
        // A background app gets 505 on both listeners and also sends a non-fatal AdShowException
        // to the crash reporter.
        if (!ActivityMonitor.getInstance().isForeground()) {
            String message = "应用在后台不能加载";
            onLoadError(505, message);
            onShowError(505, "应用在后台不能展示");
            CrashReportHelper.reportException(new AdShowException("在后台加载或者展示广告"));
            return false;
        }
        return true;
    }

    /**
     * 是否有网络连接
     *
     */
    public boolean isNetworkConnected(Context context) {
        try {
            // Looks up the service through the application context. A null service counts as
            // offline.
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            // One network in CONNECTED state is enough. An empty array, no connected entry, or any
            // exception during the query all give false.
            NetworkInfo[] ns = cm.getAllNetworkInfo();
            if (ns.length > 0) {
                for (NetworkInfo n : ns) {
                    if (NetworkInfo.State.CONNECTED == n.getState()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            AdLogger.e(e.getMessage());
            return false;
        }
        return false;
    }

    /**
     * 加载广告
     */
    private void loadAdConfig(Context context, boolean autoDisplay) {
        // Stops right away if preconditions fail; checkPrecondition has already notified the
        // listeners.
        if (!checkPrecondition(context)) return;

        // With no cached config, the SDK is initialised first and the rest runs in its callback,
        // so the result is asynchronous. On success, selection runs as usual; on failure, defaults
        // are saved and fixed default slot ids are used.
        if (AdConfigCache.getInstance().getConfig() == null) {
            AdLogger.d("adinit:adConfigData == null");
            AdSdk.initWithCallback(context, new AdSdk.AdInitCallback() {
                @Override
                public void onSuccess() {
                    filterAds(context, autoDisplay);
                }

                @Override
                public void onFailure() {
                    new AdIdRepository().saveDefault(context);
                    loadDefaultAd(context, autoDisplay);
                }
            });

        } else {
            AdLogger.d("adinit:adConfigData != null");
            // With a cached config present, defaults are still saved before selection starts.
            new AdIdRepository().saveDefault(context);
            filterAds(context, autoDisplay);
        }
    }




    private void loadAdConfigQuiet(Context context) {
        loadAdConfig(context, false);
    }

    /**
     * 无广告配置时，加载默认广告
     *
     * @param autoDisplay 是否自动展示广告
     */
    private void loadDefaultAd(Context context, boolean autoDisplay) {
        // The quiet fallback covers only splash, reward_video and fullscreen_video, always with
        // suffix _01 and the byte_dance source. Any other kind does nothing here and no listener
        // fires.
        if (!autoDisplay) {
            if (slotType.equals("splash")) {
                AdConfigData.AdType adType = new AdConfigData.AdType();
                adType.name = "image_text";
                adType.newOldLine = 5;
                adManager.loadAd(context,"byte_dance","splash_01",adType,false,loadListener);
            } else if (slotType.equals("reward_video")) {
                AdConfigData.AdType adType = new AdConfigData.AdType();
                adType.name = "incentive_video";
                adType.newOldLine = 5;
                adManager.loadAd(context,"byte_dance","reward_video_01",adType,false,loadListener);
            } else if (slotType.equals("fullscreen_video")) {
                AdConfigData.AdType adType = new AdConfigData.AdType();
                adType.name = "general_video";
                adType.newOldLine = 5;
                adManager.loadAd(context,"byte_dance","fullscreen_video_01",adType,false,loadListener);
            }
        } else {
            // Builds a two-digit suffix from slotIndex. For example, 3 gives "_03", 12 gives
            // "_12", and 0 or any negative gives "_00"; 100 gives "_100".
            int adIndex = slotIndex <= 0 ? 0 : slotIndex;
            String index = adIndex < 10 ? "_0" + adIndex : "_" + adIndex;
            AdConfigData.AdType adType = new AdConfigData.AdType();
            // Each kind maps to a default slot id such as "splash_03". It is dispatched with
            // gotAdvertSet false, so dispatchAdByType skips its config-image branches and runs its
            // third-party ones.
            switch (slotType) {
                case "splash":
                    String splashSlotId = "splash" + index;
                    adType.name = "image_text";
                    dispatchAdByType(context, false, null, null,
                            splashSlotId, "byte_dance", adType, false);
                    break;
                case "banner":
                    String bannerSlotId = "banner" + index;
                    adType.name = "image_text";
                    dispatchAdByType(context, false, null, null,
                            bannerSlotId, "byte_dance", adType, false);
                    break;
                case "reward_video":
                    String rewardSlotId = "reward_video" + index;
                    adType.name = "incentive_video";
                    dispatchAdByType(context, false, null, null,
                            rewardSlotId, "byte_dance", adType, false);
                    break;
                case "native_unified":
                    String tencent = "native_unified" + index;
                    adType.name = "image_text";
                    dispatchAdByType(context, false, null, null,
                            tencent, "tencent_you_liang_hui", adType, false);
                    break;
                case "native_express":
                    String expressSlotId = "native_express" + index;
                    adType.name = "image_text";
                    dispatchAdByType(context, false, null, null,
                            expressSlotId, "byte_dance", adType, false);
                    break;
                case "fullscreen_video":
                    String fullScreenSlotId = "fullscreen_video" + index;
                    adType.name = "general_video";
                    dispatchAdByType(context, false, null, null,
                            fullScreenSlotId, "byte_dance", adType, false);
                    break;
                case "envelope_fullscreen":
                // These kinds are drawn only from config advert sets and have no default source,
                // so they report show error 700.
                case "native":
                case "envelope":
                    onShowError(700, "后台服务连接错误");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 筛选广告
     *
     * @param autoDisplay 是否自动展示广告
     */
    private void filterAds(Context context, boolean autoDisplay) {
        ToastUtils.showIfTestMode("筛选广告");
        AdLogger.d("筛选广告");
        // AdSelector chooses the ad for this slot kind and index and answers through the listener
        // below. The listener is attached before showAd starts the selection.
        AdSelector adSelector = new AdSelector(context,slotType,slotIndex);
        adSelector.setListener(new AdSelector.Listener() {
            @Override
            public void onError(int code, String error) {
                AdLogger.d("筛选广告失败");
                // Quiet loads report failures through AdLoadListener, and displaying loads through
                // AdShowListener.
                if (!autoDisplay){
                    onLoadError(code, error);
                }else{
                    onShowError(code, error);
                }
            }

            @Override
            public void onAdSelected(boolean gotAdvertSet,
                                     List<AdConfigData.AdvertSet> advertData,
                                     AdConfigData.AdvertSet advertSet,
                                     String adSlotId,
                                     String advertiseName,
                                     AdConfigData.AdType adType,
                                     boolean shouldCache) {
                AdLogger.d("筛选广告成功");
                // Quiet loads go to showCachedAd, which only preloads. Displaying loads go to
                // dispatchAdByType, which also receives the full candidate list that banners need.
                if (!autoDisplay){
                    showCachedAd(context,gotAdvertSet,advertSet,adSlotId,advertiseName,adType,shouldCache);
                }else{
                    dispatchAdByType(context,gotAdvertSet,advertData,advertSet,adSlotId,advertiseName,adType,shouldCache);
                }
            }

        });
        adSelector.showAd();
    }

    /**
     * 广告位类型分发
     */
    private void showCachedAd(Context context, boolean gotAdvertSet,
                              AdConfigData.AdvertSet advertSet, String adSlotId,
                              String advertiseName, AdConfigData.AdType adType, boolean shouldCache) {
        // All ad SDKs are initialised before any third-party load. The call is made again on every
        // quiet dispatch.
        AdSdkManager.getInstance().initAll(context);

        switch (slotType) {
            case "reward_video":
            case "fullscreen_video":
            case "splash":
                // The third-party preload runs only when selection found no config advert set.
                // With an advert set, or for any other kind, nothing is loaded and no listener is
                // called.
                if (!gotAdvertSet) {
                    adManager.loadAd(context,advertiseName,adSlotId,adType,shouldCache,loadListener);
                }
                break;
            default:
                break;

        }
    }

    /**
     * 广告位类型分发
     */
    private void dispatchAdByType(Context context, boolean gotAdvertSet,
                                  List<AdConfigData.AdvertSet> advertData, AdConfigData.AdvertSet advertSet,
                                  String adSlotId, String advertiseName, AdConfigData.AdType adType, boolean shouldCache) {
        // Same SDK initialisation as in showCachedAd, repeated on every displaying dispatch.
        AdSdkManager.getInstance().initAll(context);

        // Each branch reads the container field set by its matching entry method. Only the entry
        // method for a kind fills in that kind's container.
        switch (slotType) {
            case "fullscreen_video":
            case "reward_video":
                // Video kinds need no view. AdManager shows them and reports through the show
                // listener.
                adManager.showAdWithoutView(context,adSlotId,advertiseName,adType, shouldCache,showListener);
                break;
            case "splash":
                adManager.showAdInView(splashContainer,adSlotId,advertiseName,adType,shouldCache,showListener);
                break;
            case "envelope":
                // 信封
                if (gotAdvertSet && envelopeContainer != null) {
                    // Envelope ads come only from a config advert set. Without one, or without a
                    // container, this branch ends with no callback.
                    bindEnvelopeImage(this.envelopeContainer, advertSet,adSlotId,advertiseName,adType.name);
                }
                break;
            case "envelope_fullscreen":
                try {
                    // 全屏信封红包
                    if (gotAdvertSet) {
                        //Activity已销毁返回
                        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                            // Stops before Glide is started with an Activity that is already
                            // destroyed. No listener is told.
                            return;
                        }
                        // Preloads the config image into Glide's disk cache using the DATA
                        // strategy. RedPaperActivity is started only once the image has loaded,
                        // and it receives the same URL.
                        String preloadImg = advertSet.imageUrl;
                        ((RequestBuilder) Glide.with(context).load(preloadImg)
                                .diskCacheStrategy(DiskCacheStrategy.DATA))
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                                Target<Drawable> target, boolean isFirstResource) {
                                        // Returning true marks the failure as handled. Only a log
                                        // line remains; no error listener fires and no activity
                                        // starts.
                                        AdLogger.d("红包预加载失败");
                                        return true;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model,
                                                                   Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        AdLogger.d("红包预加载完成");
                                        String adLink = advertSet.adLink;
                                        Intent intent = new Intent(context, RedPaperActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("extra_ad_link", adLink);
                                        intent.putExtra("extra_ad_image_url", preloadImg);
                                        // The boolean in extra_close_ad is drawn once, before
                                        // launch, and is true with probability closeRate percent.
                                        intent.putExtra("extra_close_ad", isWithinRatio(advertSet.closeRate));
                                        intent.putExtra("extra_adslot_id",adSlotId);
                                        intent.putExtra("extra_advertise_name",advertiseName);
                                        intent.putExtra("extra_adtype_name",adType.name);
                                        context.startActivity(intent);
                                        // Returning true tells Glide the result is handled, so the
                                        // preload target's own callback is skipped.
                                        return true;
                                    }
                                }).preload();
                    }
                } catch (Exception e) {
                    // Any exception in this branch is only printed; no listener is notified.
                    e.printStackTrace();
                }
                break;
            case "native":
                // 开放原生
                if (gotAdvertSet && this.nativeLayout != null) {
                    showNativeAd(nativeLayout,advertSet,adSlotId,advertiseName,adType);
                }
                break;
            case "banner":
                if (gotAdvertSet) {
                    // banner广告
                    if (advertData != null && !advertData.isEmpty() && bannerContainer != null) {
                        // Config banners need a non-null, non-empty candidate list and a
                        // container; anything less gives show error 8005.
                        bindBanner(adSlotId,advertiseName,adType.name,advertData, this.bannerContainer);
                    } else {
                        onShowError(8005, "没有banner广告");
                    }
                } else {
                    // With no advert set, a third-party banner is loaded into bannerContainer. The
                    // context is cast to Activity, which holds when the call came from loadBanner.
                    misadex.ads.core.loader.BannerAdManager tencentBanner = new misadex.ads.core.loader.BannerAdManager(advertiseName, adSlotId, adType,shouldCache);
                    tencentBanner.setShowListener(showListener);
                    tencentBanner.loadAd((Activity) context, this.bannerContainer);
                    break;
                }
                break;
            case "native_unified":
                // Always goes to the third-party native path, whether or not an advert set was
                // found. The context is cast to Activity, as passed by loadNativeUnified.
                misadex.ads.core.loader.TencentNativeAd tencentNativeAd = new misadex.ads.core.loader.TencentNativeAd(advertiseName,adSlotId,adType,shouldCache);
                tencentNativeAd.setShowListener(showListener);
                tencentNativeAd.show((Activity) context,nativeAdContainer);
                break;
            case "native_express":
                // Always third-party, like native_unified, and it also passes expressIndex to
                // place the ad within expressContainer.
                misadex.ads.core.loader.NativeAdLoader tencentNativeAdLoader = new misadex.ads.core.loader.NativeAdLoader(advertiseName, adSlotId, adType,shouldCache);
                tencentNativeAdLoader.setShowListener(showListener);
                tencentNativeAdLoader.loadAd((Activity) context, this.expressContainer, expressIndex);
                break;
        }
    }

    /**
     * 展示原生广告 按照原生广告类型分发
     */
    private void showNativeAd(final QNetAdLayout container, AdConfigData.AdvertSet adConfigData, String adSlotId,String advertiseName,AdConfigData.AdType adType) {
        // Binding is handed to NativeAdBinder with caching off, and both listeners go to the
        // binder.
        sdk.ad.core.render.NativeAdBinder nativeAdBinder = new sdk.ad.core.render.NativeAdBinder(advertiseName, adSlotId, adType, false);
        nativeAdBinder.setLoadListener(loadListener);
        nativeAdBinder.setShowListener(showListener);
        nativeAdBinder.bindNativeAd(container, adConfigData);
    }

    /**
     * 点击事件
     */
    private void handleAdLink(final Context context, final int adSlotIndex, final AdConfigData.AdvertSet advertSet) {
        // Links are routed by content. A null link does nothing.
        String link = advertSet.adLink;
        if (link == null) {
            return;
        }
        if (link.contains("appmarket:")) {
            String packageName = link.split("//")[1];
            MarketHelper.getInstance().openAppMarket(context, packageName);
        } else if (link.contains("qnetscheme://com.pridelor.common")) {
            String webUrl = link.split("url=")[1];
            Uri uri = Uri.parse(webUrl);
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            context.startActivity(intent);
        } else {
            // Other links go to the show listener first. If it returns true, nothing more is done;
            // with no listener, handled stays false.
            boolean handled = (showListener != null
                    && showListener.onAdClickBlocked(adSlotIndex, link));
            // The browser opens only for a non-empty link that UrlPatterns accepts as a URL.
            // Anything else is dropped without a callback.
            if (!handled && !TextUtils.isEmpty(link)
                    && UrlPatterns.isUrl(link)) {
                Intent intent = new Intent(context, BrowserActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(link));
                context.startActivity(intent);
            }
        }
    }

    /**
     * 展示banner广告中的图片
     */
    private void bindBanner(String adSlotId,String advertiseName,String adTypeName,List<AdConfigData.AdvertSet> bannerAdList, ViewGroup container) {
        // URLs are collected in list order, so pager position i matches bannerAdList index i. The
        // click handler relies on this to find the advert set.
        List<String> imageUrl = new ArrayList<>();
        for (AdConfigData.AdvertSet advertSet : bannerAdList) {
            imageUrl.add(advertSet.imageUrl);
        }

        // One reporter per bound banner, tagged with slot id, source and type name. Each lifecycle
        // hook below forwards to one of its methods.
        AdEventReporter tracker = new AdEventReporter(adSlotId,advertiseName,adTypeName);
        Context context = container.getContext();
        //Activity已销毁返回
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            // A destroyed Activity gets show error 8001 before any view is inflated.
            onShowError(8001, "activity is destroy");
            return;
        }
        // The layout is found by name through ResourceHelper, and its root is cast to
        // QNetBannerView.
        final QNetBannerView banner = (QNetBannerView) View.inflate(context,
                ResourceHelper.getLayoutId(context, "qnet_ad_banner"), null);
        BannerAdapter2 bannerAdapter = new BannerAdapter2(imageUrl, banner);
        banner.setAdapter(bannerAdapter);
        banner.setHintGravity(Gravity.CENTER_HORIZONTAL);//指示器的位置
        // Pages turn every 3000 ms.
        banner.setPlayDelay(3000);//播放间隔
        // 12 dp is converted with the system display metrics and truncated to int, for example 36
        // px at density 3.0. It becomes the indicator's bottom margin.
        final int offBottom2 = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12,
                Resources.getSystem().getDisplayMetrics());

        banner.setIndicatorMargins(0, 0, 0, offBottom2);//指示器的设置
        banner.setLifeListener(new QNetBannerView.LifeListener() {
            @Override
            public void onAttached() {
                // Attaching to a window counts as exposure, and only then does the load listener
                // hear onAdLoaded. A banner that is never attached never reports success.
                tracker.onAdExposed();

                // 上报OK
                if (loadListener != null) {
                    loadListener.onAdLoaded();
                }
            }

            @Override
            public void onAdClick() {
                tracker.onAdDestroyed();
            }

            @Override
            public void onDestroy() {
                tracker.onAdReady();
                // Releases the banner on destroy, after reporting, then tells the show listener.
                banner.release();
                if (showListener != null) {
                    showListener.onAdDestroyed();
                }
            }

            @Override
            public void onWindowFocus() {
                tracker.onAdClosed();
                // This hook pauses playback and reports onAdClosed to the show listener.
                banner.pause();
                if (showListener != null) {
                    showListener.onAdClosed();
                }
            }

        });
        //添加点击处理
        banner.setOnBannerClickListener((int index) -> {
            // Every click is reported, but links are followed only when a show listener exists.
            tracker.onAdDestroyed();
            if (showListener != null)
                handleAdLink(context, index, bannerAdList.get(index));
        });
        // The container is emptied first, so binding again replaces the old banner rather than
        // adding a second one.
        container.removeAllViews();
        container.addView(banner);
    }




    /**
     * 随机概率
     *
     * @return 是否关闭广告
     */
    private boolean isWithinRatio(int closeRatio) {
        // randomPercent is uniform on 1..100, so this is true for closeRatio of the 100 values.
        // For example, 30 gives a 30% chance, 0 or less never, and 100 or more always.
        int ratio = randomPercent();
        return ratio > 0 && ratio <= closeRatio;
    }

    private int randomPercent() {
        //生成[1 ，100]的随机数
        Random random = new Random();
        // nextInt(100) returns 0..99, and adding 1 shifts that to 1..100. A new Random is made on
        // each call.
        return random.nextInt(100) + 1;
    }

    /**
     * 绑定信封红包图片
     *
     * @param container 窗口视图
     * @param advertSet 广告数据
     */
    private void bindEnvelopeImage(ViewGroup container, AdConfigData.AdvertSet advertSet,String adSlotId,String advertiseName,String adTypeName) {
        // Reporter for this envelope, built the same way as the banner's.
        AdEventReporter tracker = new AdEventReporter(adSlotId,advertiseName,adTypeName);
        String adLink = advertSet.adLink;
        String imageUrl = advertSet.imageUrl;

        Context context = container.getContext();
        if (context == null) {
            onShowError(8001, "activity is destroy");
        }
        // The view receives the link and image URL directly. Clicks here go through QNetImageView,
        // not handleAdLink.
        QNetImageView imageView = new QNetImageView(context);
        imageView.setAdLink(adLink);
        imageView.setImageUrl(imageUrl);
        imageView.setLifeListener(new QNetImageView.LifeListener() {
            @Override
            public void onAttached() {
                tracker.onAdExposed();
            }

            @Override
            public void onAdClick() {
                tracker.onAdDestroyed();
            }

            @Override
            public void onDestroy() {
                tracker.onAdReady();
            }

            @Override
            public void onWindowFocus() {
                tracker.onAdClosed();
            }

        });

        // Added without removing existing children, unlike bindBanner, so repeated binds stack
        // views.
        container.addView(imageView);
        // addView gives the child default layout params, which are then widened to MATCH_PARENT in
        // both directions. requestLayout applies the change.
        ViewGroup.LayoutParams linearLayoutParams = imageView.getLayoutParams();
        linearLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        linearLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        container.requestLayout();
    }


    /**
     * banner适配器
     *
     */
    public static class BannerAdapter2 extends HintPagerAdapter {
        /**
         * The adapter's own list, filled once in the constructor, so later changes to the caller's
         * list do not reach the pager.
         */
        private final List<String> mImageUrl = new ArrayList<>();

        public BannerAdapter2(List<String> imageUrl, BannerView bannerView) {
            super(bannerView);
            mImageUrl.addAll(imageUrl);
        }

        /**
         * Builds one page: a full-width ImageView stretched with FIT_XY, with bounds adjusted to
         * the image.
         */
        @Override
        public View createView(ViewGroup viewGroup, int i) {
            ImageView imageView = new ImageView(viewGroup.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            // Glide, scoped to the ImageView, loads the URL for position i.
            Glide.with(imageView).load(mImageUrl.get(i)).into(imageView);
            return imageView;
        }

        /**
         * Reports the number of distinct images, not the number of pager positions.
         */
        @Override
        public int getRealCount() {
            return mImageUrl.size();
        }
    }

    /**
     * 请求错误回调
     *
     * @param code 错误码
     * @param error 错误信息
     */
    private void onLoadError(int code, String error) {
        // Logs every load error, whatever the channel.
        AdLogger.d("adLoadError:" + "code:" + code + ":" + "message:" + error);
        // debug调试信息
        if ("cn_test".equals(AdSdkManager.channel)) {
            ToastUtils.showIfTestMode(error);
        }
        // 请求回调
        if (loadListener != null) {
            loadListener.onAdLoadFailed(code, error);
        }
    }

    /**
     * 显示错误回调
     *
     * @param code 错误码
     * @param error 错误信息
     */
    private void onShowError(int code, String error) {
        // Logs, toasts via showIfTestMode, then forwards code and message to the show listener if
        // one is set.
        AdLogger.d("adShowError:" + "code:" + code + ":" + "message:" + error);
        // debug调试信息
        ToastUtils.showIfTestMode(error);
        // 展示回调
        if (showListener != null) {
            showListener.onShowError(code, error);
        }
    }

    /**
     * Collects the slot index and listeners, then creates an AdLoader; each setter returns the
     * builder for chaining.
     */
    public static class Builder {

        /**
         * Slot 1 unless setSlotIndex is called.
         */
        private int slotIndex = 1;
        private AdLoadListener loadListener;
        private AdShowListener showListener;

        /**
         * 广告点击回调
         *
         * @param showListener 回调
         */
        public Builder setShowListener(AdShowListener showListener) {
            this.showListener = showListener;
            return this;
        }

        public Builder setSlotIndex(int slotIndex) {
            // Clamps negatives to 0, which the default path then turns into suffix "_00".
            this.slotIndex = slotIndex <= 0 ? 0 : slotIndex;
            return this;
        }

        /**
         * 广告加载回调
         *
         * @param loadListener 回调
         */
        public Builder setLoadListener(AdLoadListener loadListener) {
            this.loadListener = loadListener;
            return this;
        }

        /**
         * 建造者模式
         */
        public AdLoader build() {
            // Unset listeners are passed as null; AdLoader checks them before each direct
            // callback.
            return new AdLoader(slotIndex,loadListener,showListener);
        }
    }
}
