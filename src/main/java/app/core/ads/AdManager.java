/*
 * Routes ad loading and showing to one of three loader kinds (splash, full-screen video, reward
 * video), chosen by substrings in a key string and by the ad type's name. Loaders wait in one map
 * between a load call and a later show call. showAd looks the key up, attaches the show listener
 * and dispatches by the loader's class. Full-screen and reward shows need an Activity, so with any
 * other Context the class starts HelperActivity with the key in the "ad_solt_id" extra. Showing
 * through showSplash, showFullScreenAd or showRewardVideoAd removes the loader, so a later show
 * for that key needs a new one.
 */
package app.core.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.ViewGroup;

import com.pridelor.adlibrary.data.AdConfigData;
import com.pridelor.adlibrary.ui.HelperActivity;

import misadex.ads.core.loader.FullScreenAdLoader;
import misadex.ads.core.loader.RewardVideoLoader;
import misadex.ads.core.loader.SplashAdManager;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import logging.core.log.AdLogger;

/**
 * 所有广告类型的加载和展示，该类只作为接口的统一处理，最终会转到具体的视频类型
 *
 */
public class AdManager
{
  /**
   * Loaders waiting between load and show, keyed by slot or placement string; caching a second
   * loader under the same key replaces the first.
   */
  private final ArrayMap<String, adsdk.core.ads.base.AdManager> cachedAds = new ArrayMap<>();

  private void cacheAd(String adSlotId, adsdk.core.ads.base.AdManager loader) {
    cachedAds.put(adSlotId, loader);
  }


  /**
   * Caches the loader under channelName, not adSolt; loadAd passes its adUnitId there. With an
   * Activity, loading starts at once through loadFullScreenAdView; otherwise HelperActivity is
   * started with that key, and a failure to start it is only printed.
   */
  private void initFullScreenAd(Context context, final String adSolt, final String channelName,
                                AdConfigData.AdType adType,boolean needRealName,
                                sdk.ad.core.AdLoader.AdLoadListener loadListener) {
    AdLogger.d("initFullScreenAd");
    // 缓存广告实例
    adsdk.core.ads.base.AdManager loader = new FullScreenAdLoader(adSolt, channelName, adType,needRealName);
    loader.setLoadListener(loadListener);
    cacheAd(channelName, loader);
    // 加载代码
    if (context instanceof Activity) {
      loadFullScreenAdView(context, channelName);
    } else {
      try {
        Intent i = new Intent(context, HelperActivity.class);
        // NEW_TASK is required when startActivity is called from a Context that is not an
        // Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("ad_solt_id", channelName);
        context.startActivity(i);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Caches a splash loader under adSlotId and starts it with loadSplashAfterInit; loadAd passes
   * its own adSlotId as appId and its adUnitId as adSlotId, so the cache key is the unit id.
   */
  private void loadSplash(Context context, final String appId, final String adSlotId,
                          AdConfigData.AdType adType,boolean needRealName,
                          sdk.ad.core.AdLoader.AdLoadListener loadListener) {
    AdLogger.d("loadSplashAd");
    SplashAdManager loader = new SplashAdManager(appId, adSlotId, adType,needRealName);
    loader.setLoadListener(loadListener);

    // 缓存广告实例
    cacheAd(adSlotId, loader);
    // 加载代码
    loader.loadSplashAfterInit(context);
  }

  /**
   * Same caching as loadSplash, with adUnitId from loadAd as the key, but loading runs through
   * loadByPlatform.
   */
  private void loadRewardVideoAd(Context context, final String appId, final String adSlotId,
                                 AdConfigData.AdType adType,boolean needRealName,
                                 sdk.ad.core.AdLoader.AdLoadListener loadListener) {
    AdLogger.d("loadRewardVideoAd");
    RewardVideoLoader loader = new RewardVideoLoader(appId, adSlotId, adType,needRealName);
    loader.setLoadListener(loadListener);

    // 缓存广告实例
    cacheAd(adSlotId, loader);
    // 加载代码
    loader.loadByPlatform(context);
  }

  /**
   * 根据广告槽位置，广告位ID等信息，加载广告
   *
   * @param context context
   * @param adSlotId 广告槽位置id
   * @param adUnitId 广告平台上的广告位ID，也是缓存使用到的key
   * @param adType 广告类型
   * @param listener 加载结果回调接口
   */
  public void loadAd(Context context, final String adSlotId, final String adUnitId,
                                     AdConfigData.AdType adType,boolean needRealName, sdk.ad.core.AdLoader.AdLoadListener listener) {

    AdLogger.d("loadAd:"+adSlotId+":"+adUnitId+":"+adType.name);
    String t = adType.name;
    // The substring tests run in order, so a key containing "splash" never reaches the later
    // checks: "home_splash" with type name "general_video" gets a full-screen loader, and with any
    // other type a splash loader. A key matching none of the three substrings loads nothing, and
    // the listener is never called.
    if (adUnitId.contains("splash")) {
      if (t.equals("general_video")) {
        // 全屏视频
        initFullScreenAd(context, adSlotId, adUnitId, adType,  needRealName,listener);
      } else {
        // 原生，开屏
        loadSplash(context, adSlotId, adUnitId, adType,  needRealName,listener);
      }
    } else if (adUnitId.contains("reward_video")) {
      // 原生，激励视频
      loadRewardVideoAd(context, adSlotId, adUnitId, adType,  needRealName,listener);
    } else if (adUnitId.contains("fullscreen_video")) {
      //  android 全屏视频
      initFullScreenAd(context, adSlotId, adUnitId, adType,  needRealName,listener);
    }
  }

  /**
   * 根据广告槽位置展示广告
   * @param context context
   * @param adContainer 广告容器
   * @param adPlacementId 广告位置id ，也是缓存使用到的key
   * @param adUnitId 广告平台上的广告位ID
   * @param adType 广告类型
   * @param listener 广告回调接口
   */
  public void showAd(Context context, ViewGroup adContainer, final String adPlacementId,
                                     final String adUnitId, AdConfigData.AdType adType,boolean needRealName,
                                     sdk.ad.core.AdLoader.AdShowListener listener) {
    AdLogger.d("showAd:" + adPlacementId);
    ToastUtils.showIfTestMode("showAd:"+adPlacementId+":"+adUnitId);

    // The lookup key is adPlacementId, so this finds a loader that loadAd cached under an adUnitId
    // equal to it, or one made by the fallback below.
    adsdk.core.ads.base.AdManager cacheAdLoader = getCachedAd(adPlacementId);

    if (cacheAdLoader != null) {
      // Splash shows into adContainer, which is null when reached through showAdWithoutView; its
      // loader is dropped from the cache right after showSplash.
      if (cacheAdLoader instanceof SplashAdManager) {
        cacheAdLoader.setShowListener(listener);
        ((SplashAdManager) cacheAdLoader).showSplash(adContainer);
        removeCachedAd(adPlacementId);
      }else if (cacheAdLoader instanceof FullScreenAdLoader) {
        cacheAdLoader.setShowListener(listener);
        // The Activity path goes to showFullScreenAd, which removes the loader from the cache;
        // otherwise HelperActivity is started with a show flag and the key.
        if (context instanceof Activity) {
          showFullScreenAd(((Activity) context), adPlacementId);
        } else {
          try {
            Intent i = new Intent(context, HelperActivity.class);
            i.putExtra("IS_SHOW_TENCENT_FULL_VIDEO", true);
            i.putExtra("ad_solt_id", adPlacementId);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      } else if (cacheAdLoader instanceof RewardVideoLoader) {
        // Same Activity or HelperActivity split as the full-screen branch, with the reward show
        // flag as the extra.
        cacheAdLoader.setShowListener(listener);
        if (context instanceof Activity) {
          showRewardVideoAd(((Activity) context), adPlacementId);
        } else {
          try {
            Intent i = new Intent(context, HelperActivity.class);
            i.putExtra("IS_SHOW_TT_REWARD_VIDEO", true);
            i.putExtra("ad_solt_id", adPlacementId);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    } else {


        String t = adType.name;
        // With nothing cached, a loader is built from the placement id's substrings and cached
        // under adPlacementId, then showAd recurses once and takes the cached branch above. That
        // loader gets no load listener and no load call before the recursive show. A splash
        // placement gets a SplashAdManager only for type name "image_text" and a
        // FullScreenAdLoader for any other type, whereas loadAd tests for "general_video".
        if (adPlacementId.contains("splash")) {
          if (t.equals("image_text")) {
            // 原生，开屏
            cacheAd(adPlacementId, new SplashAdManager(adUnitId, adPlacementId, adType,needRealName));
          } else {

            cacheAd(adPlacementId, new FullScreenAdLoader(adUnitId, adPlacementId, adType,needRealName));
            // 全屏视频
          }
          showAd(context, adContainer, adPlacementId, adUnitId, adType, needRealName,listener);
        } else if (adPlacementId.contains("reward_video")) {
          // 原生，激励视频
          cacheAd(adPlacementId, new RewardVideoLoader(adUnitId, adPlacementId, adType,needRealName));
          showAd(context, adContainer, adPlacementId, adUnitId, adType, needRealName,listener);
        } else if (adPlacementId.contains("fullscreen_video")) {
          //  android 全屏视频
          cacheAd(adPlacementId, new FullScreenAdLoader(adUnitId, adPlacementId, adType,needRealName));
          showAd(context, adContainer, adPlacementId, adUnitId, adType, needRealName,listener);
        } else {
          // A placement id matching none of the substrings is reported to the listener as error
          // 20000.
          notifyNotPreloaded(listener);
        }



    }
  }

  /**
   * 类似于全屏广告，无需显示在某个view中
   * 针对插屏(开屏)广告
   * @param context context
   * @param adPlacementId 广告位置id
   * @param adUnitId 广告平台广告位id
   * @param adType 广告类型
   * @param listener 广告回调接口
   */
  public void showAdWithoutView(Context context, final String adPlacementId, final String adUnitId,
                                AdConfigData.AdType adType,boolean needRealName,
                                sdk.ad.core.AdLoader.AdShowListener listener) {
    // The container is null; of the three branches, only the splash branch passes it on.
    showAd(context, null, adPlacementId, adUnitId, adType, needRealName,listener);
  }


  /**
   * 针对原生+
   * @param parent 父控件中填充
   * @param adPlacementId 广告位置id
   * @param adUnitId 广告平台广告位id
   * @param adType 广告类型
   * @param listener 广告回调接口
   */
  public void showAdInView(ViewGroup parent, final String adPlacementId, final String adUnitId,AdConfigData.AdType adType,boolean needRealName,
		  sdk.ad.core.AdLoader.AdShowListener listener){
	  // The Context comes from the parent view, so the container and the context always belong
	  // together.
	  showAd(parent.getContext(),parent,adPlacementId,adUnitId,adType, needRealName,listener);
		  
  }

  // ----------------------------------------------------------------------------------

  public static class SingletonHolder {
    /**
     * Created once, when get() first initializes the holder class; with the private constructor
     * below, getInstance returns this one object.
     */
    private static final AdManager INSTANCE = new AdManager();

    private SingletonHolder() {
    }

    public static AdManager get() {
      return SingletonHolder.INSTANCE;
    }
  }

  public static AdManager getInstance() {
    return SingletonHolder.get();
  }

  private AdManager() {

  }

  /**
   * 全屏视频广告
   */
  public void loadFullScreenAdView(Context context, final String adSlotId) {
    AdLogger.d("loadFullScreenAD");
    // Only a cached FullScreenAdLoader is told to initialize its platform, and it stays cached for
    // showFullScreenAd. A missing key or another loader kind does nothing.
    adsdk.core.ads.base.AdManager cacheAdLoader = getCachedAd(adSlotId);

    if (cacheAdLoader != null) {
      if (cacheAdLoader instanceof FullScreenAdLoader) {
        ((FullScreenAdLoader) cacheAdLoader).initPlatform(context);
      }
    }
  }

  public void showFullScreenAd(Activity activity, final String adSlotId) {
    AdLogger.d("showFullScreenAD");
    // The loader is removed before its type is checked, so a key holding another loader kind is
    // also dropped without being shown.
    adsdk.core.ads.base.AdManager cacheAdLoader = removeCachedAd(adSlotId);

    if (cacheAdLoader != null) {
      if (cacheAdLoader instanceof FullScreenAdLoader) {
        ((FullScreenAdLoader) cacheAdLoader).showWhenReady(activity);
      }
    }
  }


  /**
   * 激励视频广告
   */
  public void showRewardVideoAd(Activity activity, final String adSlotId) {
    AdLogger.d("showRewardVideoAD");
    // As in showFullScreenAd, removal comes first whatever the loader kind; only a
    // RewardVideoLoader gets showOrLoad.
    adsdk.core.ads.base.AdManager cacheAdLoader = removeCachedAd(adSlotId);

    if (cacheAdLoader != null) {
      if (cacheAdLoader instanceof RewardVideoLoader) {
        ((RewardVideoLoader) cacheAdLoader).showOrLoad(activity);
      }
    }
  }


  private void notifyNotPreloaded(final sdk.ad.core.AdLoader.AdShowListener listener) {
    // The toast text reads "load the ad first" and appears only in test mode; a null listener gets
    // no callback.
    ToastUtils.showIfTestMode("先加载广告");
    // 回调通知
    if (listener != null) {
        listener.onShowError(20000, "先加载广告");

    }
  }

  // ----------------------------------------------------------------------------------
  // 广告缓存控制

  private adsdk.core.ads.base.AdManager getCachedAd(String adSlotId) {
    return cachedAds.get(adSlotId);
  }

  private adsdk.core.ads.base.AdManager removeCachedAd(String adSlotId) {
    // remove returns the dropped loader, or null when the key was absent, and the show methods
    // skip showing on that null.
    return cachedAds.remove(adSlotId);
  }



}
