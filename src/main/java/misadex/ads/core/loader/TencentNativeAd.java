/*
 * Loads one native ad from the Tencent ad SDK into a container the caller supplies, then wires its
 * images, texts, clicks, exposure and video playback. show stores the activity and container and
 * starts loadAd, which checks the position id and SDK readiness and then requests ads. On success
 * the first result passes through prepareAd into bindAdView, which calls fillAdViews before
 * registering clickable views and listeners. Most failures go into handleLoadError, which either
 * reruns loadAd with the advertiser field changed or reports through onLoadError. The activity,
 * container and loaded ad are instance fields that the asynchronous callbacks share, so show must
 * run before any load step.
 */
package misadex.ads.core.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelor.adlibrary.data.AdConfigData;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.VideoPreloadListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import logging.core.log.AdLogger;
import toolkit.common.util.ResourceHelper;
import com.bumptech.glide.Glide;
import SolroVik.Catalog.ad.AdSdkManager;
import adsdk.core.ads.base.AdManager;

/**
 * 腾讯广点通原生广告实现
 * 负责广点通 SDK 的广告加载与展示
 */
public class TencentNativeAd extends AdManager {
    
    /**
     * Holds the first ad from the latest successful load; a retry or reload replaces it, and
     * resumeAd acts on it only once it is set.
     */
    private NativeUnifiedADData adData;
    /**
     * Set by show and read by every later step, including SDK callbacks that may arrive after the
     * activity is destroyed, which is why fillAdViews and bindAdView check isDestroyed.
     */
    private Activity activity;
    private NativeAdContainer adContainer;
    
    /**
     * Passed to loadData as its only argument.
     */
    private static final int PATTERN_DEFAULT = 1;
    
    // 视频广告不预缓存
    private boolean shouldPreloadVideo = false;
    
    /**
     * Passes every argument straight to the base AdManager; nothing loads until show is called.
     */
    public TencentNativeAd(String adId, String adTag, AdConfigData.AdType type, boolean allowRetry) {
        super(adId, adTag, type, allowRetry);
    }
    
    public void show(Activity activity, NativeAdContainer adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
        // Loading starts only after activity and adContainer are stored, because every
        // asynchronous callback that follows reads those fields.
        loadAd();
    }
    
    /**
     * Each retry re-enters here, so useTencent and getAdData run again on every attempt and can
     * pick up the changed advertiser.
     */
    private void loadAd() {
        useTencent();
        
        // If the id is empty, this attempt fails with 8000, and a retry may run again with the new
        // advertiser.
        String posId = getAdData(activity);
        AdLogger.log("loadTecentNativeUnified posId:" + posId);
        
        // 广告ID 不能为空
        if (TextUtils.isEmpty(posId)) {
            handleLoadError(8000, "该广告位id为空");
            return;
        }
        
        // SDK 初始化检查
        if (!AdSdkManager.getInstance().isInitialized()) {
            // Initialization is started, but this attempt still fails with 8004. A retry re-checks
            // isInitialized, so it gets past this point only if initGdt has finished by then.
            AdSdkManager.getInstance().initGdt(activity);
            handleLoadError(8004, "gdt not init");
            return;
        }
        
        // 创建 NativeUnifiedAD 实例并加载广告
        NativeUnifiedAD mAdManager = new NativeUnifiedAD(activity, posId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list counts as no fill and takes the same retry path as onNoAD,
                // with code 5004.
                if (list != null && list.size() > 0) {
                    // Success is reported before the ad is stored or bound; a later binding
                    // problem is reported separately through onError2 or handleLoadError.
                    notifyLoadSuccess();
                    // Only the first ad in the list is used; any others are dropped.
                    adData = list.get(0);
                    AdLogger.log(String.format(Locale.getDefault(), "(pic_width,pic_height) = (%d , %d)", adData.getPictureWidth(), adData.getPictureHeight()));
                    prepareAd(adData);
                    AdLogger.log("eCPMLevel = " + adData.getECPMLevel() + " , videoDuration = " + adData.getVideoDuration());
                } else {
                    // 广告没有了
                    handleLoadError(5004, "没有广告");
                }
            }
            
            @Override
            public void onNoAD(AdError adError) {
                AdLogger.log("onNoAd error code: " + adError.getErrorCode() + ", error msg: " + adError.getErrorMsg());
                // The SDK error is reported together with the position id of this attempt before
                // it enters the retry logic.
                reportAdErrorWithPosition(activity, adError.getErrorCode(), adError.getErrorMsg(), posId);
                handleLoadError(adError.getErrorCode(), adError.getErrorMsg());
            }
        });
        
        // The request is asynchronous; its result arrives in onADLoaded or onNoAD.
        mAdManager.loadData(PATTERN_DEFAULT);
    }
    
    /**
     * Runs for every failure path: empty id, SDK not ready, no fill, SDK error, video cache
     * failure and later ad errors. When canRetry() allows it, the whole load runs again with
     * advertiser switched. The loop only ends once canRetry() returns false after incrementRetry(),
     * and then onLoadError reports the last code.
     */
    private void handleLoadError(int errorCode, String errorMsg) {
        // 重试机制：可重试时切换到优量汇重新加载
        if (canRetry()) {
            // Example: the first attempt has an empty id and fails with 8000. If canRetry() is
            // true, the advertiser is set to this value, the retry count goes up by one and loadAd
            // runs again. If that attempt fails with 8004 and canRetry() is now false, onLoadError
            // receives 8004.
            advertiser = "tencent_you_liang_hui";
            incrementRetry();
            loadAd();
        } else {
            onLoadError(errorCode, errorMsg);
        }
    }
    
    /**
     * 准备广告
     */
    private void prepareAd(NativeUnifiedADData adData) {
        // 根据 AdPatternType 决定是否预缓存视频（2 为视频广告）
        if (adData.getAdPatternType() == 2) {
            // With shouldPreloadVideo left false as initialized, video ads skip caching and bind
            // at once, just like the other pattern types.
            if (shouldPreloadVideo) {
                adData.preloadVideo(new VideoPreloadListener() {
                    @Override
                    public void onVideoCached() {
                        AdLogger.log("onVideoCached");
                        // Binding waits here until the video is cached, so the views stay empty
                        // until then.
                        bindAdView(adData);
                    }

                    @Override
                    public void onVideoCacheFailed(int errorCode, String message) {
                        AdLogger.log("onVideoCacheFailed : " + message);
                        // A cache failure counts as a load failure and can start a full reload.
                        handleLoadError(errorCode, message);
                    }
                });
            } else {
                // 不预缓存视频，直接绑定
                bindAdView(adData);
            }
        } else {
            bindAdView(adData);
        }
    }
    
    /**
     * 绑定广告视图
     */
    private void bindAdView(NativeUnifiedADData ad) {
        // 第一步 - 填充广告的各个View
        fillAdViews(ad);
        // When the activity is destroyed, fillAdViews has already reported 8001 through onError2;
        // this check stops the rest of the binding, so no views or listeners are attached to a
        // dead activity.
        if (activity.isDestroyed()) {
            return;
        }
        
        // 第二步 - 准备广点通需要的可点击View列表
        List<View> clickableViews = new ArrayList<>();
        // View ids are found by resource name at run time. Any id not above 0 is skipped, and so
        // is a view the container lacks, so a layout may leave out any of these views.
        int gdtAdInfoContainer = ResourceHelper.getId(activity, "gdt_ad_info_container");
        if (gdtAdInfoContainer > 0) {
            View container = adContainer.findViewById(gdtAdInfoContainer);
            if (container != null) {
                clickableViews.add(container);
            }
        }
        
        int gdtImgLogo = ResourceHelper.getId(activity, "gdt_img_logo");
        if (gdtImgLogo > 0) {
            // The cast expects an ImageView under this id; a view of another type there throws
            // ClassCastException.
            ImageView imageView = (ImageView) adContainer.findViewById(gdtImgLogo);
            if (imageView != null) {
                clickableViews.add(imageView);
            }
        }
        
        int gdtImgUrl = ResourceHelper.getId(activity, "gdt_img_url");
        if (gdtImgUrl > 0) {
            ImageView imageView = (ImageView) adContainer.findViewById(gdtImgUrl);
            if (imageView != null) {
                clickableViews.add(imageView);
            }
        }
        
        int gdtTextTitle = ResourceHelper.getId(activity, "gdt_text_title");
        if (gdtTextTitle > 0) {
            TextView textView = (TextView) adContainer.findViewById(gdtTextTitle);
            if (textView != null) {
                clickableViews.add(textView);
            }
        }
        
        int gdtTextDesc = ResourceHelper.getId(activity, "gdt_text_desc");
        if (gdtTextDesc > 0) {
            TextView textView = (TextView) adContainer.findViewById(gdtTextDesc);
            if (textView != null) {
                clickableViews.add(textView);
            }
        }
        
        // 第三步 - 绑定广告到广告容器
        ad.bindAdToView(activity, adContainer, null, clickableViews);
        
        // 第四步 - 绑定广告事件监听器
        ad.setNativeAdEventListener(new NativeADEventListener() {
            // Exposure calls the inherited one-argument show, not this class's two-argument show,
            // so it does not start a new load.
            @Override
            public void onADExposed() {
                AdLogger.log("广告曝光");
                show(activity);
            }
            
            @Override
            public void onADClicked() {
                AdLogger.log("广告被点击");
                // Qualified with the outer class so the call reaches the inherited reportAdClick
                // from inside the anonymous listener.
                TencentNativeAd.this.reportAdClick();
            }
            
            @Override
            public void onADError(AdError adError) {
                AdLogger.log("错误回调 error code :" + adError.getErrorCode() + "  error msg: " + adError.getErrorMsg());
                // Errors after binding also go through handleLoadError, so an ad already shown can
                // start a fresh load that binds into the same container again.
                handleLoadError(adError.getErrorCode(), adError.getErrorMsg());
            }
            
            @Override
            public void onADStatusChanged() {
                AdLogger.log("广告状态变化");
            }
        });
        
        // 第五步 - 绑定视频广告的视频播放器（2 为视频广告）
        if (ad.getAdPatternType() == 2) {
            // A media view is bound and made visible only for pattern type 2; for other types it
            // keeps whatever visibility the layout gives it.
            int gdtMediaView = ResourceHelper.getId(activity, "gdt_media_view");
            if (gdtMediaView > 0) {
                MediaView mediaView = (MediaView) adContainer.findViewById(gdtMediaView);
                if (mediaView != null) {
                    mediaView.setVisibility(View.VISIBLE);
                    ad.bindMediaView(mediaView, null, new NativeADMediaListener() {
                        @Override
                        public void onVideoInit() {
                            AdLogger.log("onVideoInit: ");
                        }

                        @Override
                        public void onVideoLoading() {
                            AdLogger.log("onVideoLoading: ");
                        }

                        @Override
                        public void onVideoReady() {
                            AdLogger.log("onVideoReady: ");
                        }

                        @Override
                        public void onVideoLoaded(int videoDuration) {
                            AdLogger.log("onVideoLoaded: ");
                        }

                        @Override
                        public void onVideoStart() {
                            AdLogger.log("onVideoStart: ");
                        }

                        @Override
                        public void onVideoPause() {
                            AdLogger.log("onVideoPause: ");
                            // resumeAd acts on the stored adData field, which is the same object
                            // as ad here unless a later load has replaced it.
                            resumeAd();
                        }

                        @Override
                        public void onVideoResume() {
                            AdLogger.log("onVideoResume: ");
                            resumeAd();
                        }

                        @Override
                        public void onVideoCompleted() {
                            AdLogger.log("onVideoCompleted: ");
                            resumeAd();
                        }

                        @Override
                        public void onVideoError(AdError error) {
                            // Video errors are only logged and never enter the retry path, unlike
                            // onADError.
                            AdLogger.log("onVideoError: ");
                        }

                        @Override
                        public void onVideoClicked() {
                            AdLogger.log("onVideoClicked");
                        }

                        @Override
                        public void onVideoStop() {
                            AdLogger.log("onVideoStop");
                        }
                    });
                }
            }
        }
    }
    
    /**
     * 填充广告的各个View
     * 不同的广告模式（1、2 与 3 图模式 3）需要不同的处理
     */
    private void fillAdViews(NativeUnifiedADData data) {
        // activity 已销毁时不再填充
        if (activity.isDestroyed()) {
            // This reports through onError2 rather than handleLoadError, so a destroyed activity
            // never triggers a retry; the check in bindAdView then stops the binding.
            onError2(8001, "activity is destroy");
            return;
        }
        
        // 根据 AdPatternType 选择不同的填充路径
        int adPatternType = data.getAdPatternType();
        // Pattern types 1 and 2 share the single-image ids and type 3 uses the three-image ids.
        // Any other type fills nothing, but bindAdView still binds the ad with whatever clickable
        // views it finds.
        if (adPatternType == 1 || adPatternType == 2) {
            // 模式 1 和 2 都填充相同的View
            int gdtImgLogo = ResourceHelper.getId(activity, "gdt_img_logo");
            if (gdtImgLogo > 0) {
                ImageView imageView = (ImageView) adContainer.findViewById(gdtImgLogo);
                if (imageView != null) {
                    Glide.with(imageView)
                            .load(data.getIconUrl())
                            .into(imageView);
                }
            }
            
            int gdtImgUrl = ResourceHelper.getId(activity, "gdt_img_url");
            if (gdtImgUrl > 0) {
                ImageView imageView = (ImageView) adContainer.findViewById(gdtImgUrl);
                if (imageView != null) {
                    Glide.with(imageView)
                            .load(data.getImgUrl())
                            .into(imageView);
                }
            }
            
            int gdtTextTitle = ResourceHelper.getId(activity, "gdt_text_title");
            if (gdtTextTitle > 0) {
                TextView textView = (TextView) adContainer.findViewById(gdtTextTitle);
                if (textView != null) {
                    textView.setText(data.getTitle());
                }
            }
            
            int gdtTextDesc = ResourceHelper.getId(activity, "gdt_text_desc");
            if (gdtTextDesc > 0) {
                TextView textView = (TextView) adContainer.findViewById(gdtTextDesc);
                if (textView != null) {
                    textView.setText(data.getDesc());
                }
            }
        } else if (adPatternType == 3) {
            // 三图模式需要填充多张图片
            int gdtImg1 = ResourceHelper.getId(activity, "gdt_img_1");
            // getImgList is read at indexes 0, 1 and 2 without a size check, so when all three
            // image views exist the ad must carry at least three images; a shorter list throws
            // IndexOutOfBoundsException.
            if (gdtImg1 > 0) {
                ImageView imageView = (ImageView) adContainer.findViewById(gdtImg1);
                if (imageView != null) {
                    Glide.with(imageView)
                            .load(data.getImgList().get(0))
                            .into(imageView);
                }
            }
            
            int gdtImg2 = ResourceHelper.getId(activity, "gdt_img_2");
            if (gdtImg2 > 0) {
                ImageView imageView = (ImageView) adContainer.findViewById(gdtImg2);
                if (imageView != null) {
                    Glide.with(imageView)
                            .load(data.getImgList().get(1))
                            .into(imageView);
                }
            }
            
            int gdtImg3 = ResourceHelper.getId(activity, "gdt_img_3");
            if (gdtImg3 > 0) {
                ImageView imageView = (ImageView) adContainer.findViewById(gdtImg3);
                if (imageView != null) {
                    Glide.with(imageView)
                            .load(data.getImgList().get(2))
                            .into(imageView);
                }
            }
            
            // Title and description use their own ids in this mode, so gdt_text_title and
            // gdt_text_desc are not filled, though bindAdView still registers them as clickable if
            // they are present.
            int gdtTitle = ResourceHelper.getId(activity, "gdt_native_3img_title");
            if (gdtTitle > 0) {
                TextView textView = (TextView) adContainer.findViewById(gdtTitle);
                if (textView != null) {
                    textView.setText(data.getTitle());
                }
            }
            
            int gdtDesc = ResourceHelper.getId(activity, "gdt_native_3img_desc");
            if (gdtDesc > 0) {
                TextView textView = (TextView) adContainer.findViewById(gdtDesc);
                if (textView != null) {
                    textView.setText(data.getDesc());
                }
            }
        }
    }
    
    /**
     * 恢复广告
     */
    public void resumeAd() {
        // adData is null until the first successful load, so a call before then does nothing.
        if (adData != null) {
            adData.resume();
        }
    }
}
