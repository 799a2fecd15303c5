/*
 * Chooses which ad to show for one slot from the cached backend config and reports the choice
 * through a Listener. showAd checks the network, finds the slot's Config in AdConfigCache, picks
 * an advertiser, then one of its ad types, and for a configurable advertiser a full-screen
 * AdvertSet. Any step that finds nothing stops the chain and calls Listener.onError with one of
 * the codes below. Each pick is either round-robin, with the position saved per slot through
 * PreferenceUtils in an AdPositionBean, or weighted random by each entry's rate. Rotation state is
 * saved as a side effect, so getNewOldLine also moves it forward.
 */
package SolroVik.Catalog.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pridelor.adlibrary.data.AdConfigData;
import com.pridelor.adlibrary.data.AdPositionBean;

import java.util.List;
import java.util.Random;

import zallenor.ytdy.pttapppe.util.PreferenceUtils;
import logging.core.log.AdLogger;

/**
 * 广告选择器
 * 1.显示哪个广告商
 * 2.显示哪个广告类型
 * 3.显示哪个广告配置
 */
public class AdSelector {
    /**
     * Used for preferences and the connectivity check; it stays null with the no-argument
     * constructor.
     */
    private Context context;

    /**
     * 广告位ID，由前缀和序号生成
     */
    public String adSlotId;

    /**
     * Error codes 1000 to 1005 are each paired with a message and are passed to listener.onError;
     * findConfig builds its own 1002 message that includes the slot id.
     */
    public static final String noConfigDataMessage = "后台没有配置广告, data=null";
    public static final int noConfigDataCode = 1000;
    public static final String advertiserNullMessage = "广告商返回数据null";
    public static final int advertiserNullCode = 1004;
    public static final String noAdvertiserMessage = "后台没有配置广告商";
    public static final int noAdvertiserCode = 1003;
    public static final String adsClosedMessage = "后台已关闭广告";
    public static final int adsClosedCode = 1001;
    public static final String noAdSlotConfigMessage = "后台没有配置该广告位";
    public static final int noAdSlotCode = 1002;
    public static final int noAdTypeCode = 1005;
    public static final String noAdTypeMessage = "后台没有配置这个广告类型";


    /**
     * Leaves context and adSlotId null. showAd then reports 503, because isNetworkAvailable
     * catches the exception from the null context.
     */
    public AdSelector() {
    }

    /**
     * For example, ("banner", 2) gives adSlotId "banner_02".
     */
    public AdSelector(Context context, String prefixSlotId, int index) {
        this.context = context;
        //生成广告位id
        buildSlotId(prefixSlotId, index);
    }

    /**
     * Returns 1 to 100 inclusive, so a 0 start bound in the weighted pick is never hit exactly.
     */
    private int randomRate() {
        return 1 + new Random().nextInt(100);
    }

    /**
     * Round-robin reads the AdPositionBean stored under the slot id and shows the saved
     * advertiserIndex. It then saves the index plus one, or wraps to 0 when the index is at or
     * past the size. With 3 advertisers and a saved 2, it shows index 2 and saves 3. The next call
     * shows size - 1 = 2 and saves 0. Without a saved bean it shows index 0 and saves a new bean.
     * selectAdType later reads and writes the same bean under the same key.
     */
    private AdConfigData.Advertiser selectAdvertiser(AdConfigData.Config config) {
        List<AdConfigData.Advertiser> advertisers = config.advertiser;
        if (advertisers == null || advertisers.isEmpty()) {
            AdLogger.info(noAdvertiserMessage);
            if (listener != null) {
                listener.onError(noAdvertiserCode, noAdvertiserMessage);
            }
            return null;
        }
        AdConfigData.Advertiser showAdvertiser = null;
        // Round-robin mode, turned on per slot by the backend.
        if (config.advertiserRoundAble) {
            //圆圈形
            int nextIndex = 0;
            int currentAdvertiserIndex = 0;
            AdPositionBean positionBean = (AdPositionBean) PreferenceUtils.getObject(context,
                    config.adSlotId);
            if (positionBean != null) {
                int size = advertisers.size();
                currentAdvertiserIndex = positionBean.advertiserIndex;
                if (currentAdvertiserIndex < size) {
                    //如果比最大值小，则递增
                    nextIndex = currentAdvertiserIndex + 1;
                } else {
                    //如果比最大值大，则回到0，循环
                    nextIndex = 0;
                    currentAdvertiserIndex = size - 1;
                }
            }
            showAdvertiser = advertisers.get(currentAdvertiserIndex);
            if (positionBean != null) {
                //存入新的下一个要显示的index
                positionBean.advertiserIndex = nextIndex;
            } else {
                positionBean = new AdPositionBean();
            }
            PreferenceUtils.setObject(context, config.adSlotId, positionBean);
        } else {
            // Weighted pick: each rate extends a running range [startRate, endRate], bounds
            // included. With rates 30 and 70, a roll of 30 falls in [0,30] and picks the first; a
            // roll of 45 misses, start becomes 30, and [30,100] picks the second.
            if (advertisers.size() > 1) {
                //轮盘形
                int randomRate = randomRate();
                int startRate = 0;
                int endRate = 0;

                //遍历各个广告商位置
                for (AdConfigData.Advertiser advertiser : advertisers) {
                    int advertiserRate = advertiser.rate;
                    //100是最高的，直接显示
                    if (advertiserRate == 100) {
                        showAdvertiser = advertiser;
                        break;
                    }
                    //结束位置直接增加广告商的位置rate
                    endRate += advertiserRate;
                    AdLogger.debug("startRate:" + startRate);
                    AdLogger.debug("endRate:" + endRate);
                    AdLogger.debug("advertiseRate:" + advertiserRate);
                    AdLogger.debug("random:" + randomRate);
                    //随机数落在当前区间内，则直接选中
                    if (randomRate >= startRate && randomRate <= endRate) {
                        showAdvertiser = advertiser;
                        break;
                    } else {
                        //如果不在它的范围内
                        startRate += advertiserRate;
                    }
                }
                // Reached when the rates add up to less than the roll, for example rates 20 and 30
                // with a roll of 80.
                if (showAdvertiser == null) {
                    //没有选中，则显示第一个
                    showAdvertiser = advertisers.get(0);
                }
            } else {
                // A single advertiser is used directly; no random number is drawn.
                showAdvertiser = advertisers.get(0);
            }
        }
        if (showAdvertiser == null) {
            AdLogger.info(advertiserNullMessage);
            if (listener != null) {
                listener.onError(advertiserNullCode, advertiserNullMessage);
            }
        }
        AdLogger.info("showAdvertiser:" + showAdvertiser);
        return showAdvertiser;
    }

    /**
     * Works like selectAdvertiser, with one difference in the weighted branch. A rate-100 type is
     * only remembered, and the loop goes on without moving startRate. With rates 100 and 50 and a
     * roll of 40, the second type's range [0,50] matches and replaces it. If nothing matches, the
     * remembered type is kept instead of the first one.
     */
    private AdConfigData.AdType selectAdType(String slotId, AdConfigData.Advertiser advertiser) {
        List<AdConfigData.AdType> adTypes = advertiser.adType;
        if (adTypes == null || adTypes.isEmpty()) {
            AdLogger.info(noAdTypeMessage);
            if (listener != null) {
                listener.onError(noAdTypeCode, noAdTypeMessage);
            }
            return null;
        }
        AdConfigData.AdType showAdType = null;
        // Uses the bean that selectAdvertiser just saved under the same key, so the adTypeIndex it
        // writes sits beside the new advertiserIndex.
        if (advertiser.adTypeRoundAble) {
            //圆圈形
            int nextIndex = 0;
            int currentAdTypeIndex = 0;
            AdPositionBean positionBean = (AdPositionBean) PreferenceUtils.getObject(context,
                    slotId);
            if (positionBean != null) {
                int size = adTypes.size();
                currentAdTypeIndex = positionBean.adTypeIndex;
                if (currentAdTypeIndex < size) {
                    nextIndex = currentAdTypeIndex + 1;
                } else {
                    //如果比最大值大，则回到0，循环
                    nextIndex = 0;
                    currentAdTypeIndex = size - 1;
                }
            }
            showAdType = adTypes.get(currentAdTypeIndex);
            if (positionBean != null) {
                //存入新的下一个要显示的index
                positionBean.adTypeIndex = nextIndex;
            } else {
                positionBean = new AdPositionBean();
            }
            PreferenceUtils.setObject(context, slotId, positionBean);
        } else {
            if (adTypes.size() > 1) {
                //轮盘形
                int randomRate = randomRate();
                int startRate = 0;
                int endRate = 0;

                //遍历各个广告类型的位置
                for (AdConfigData.AdType adType : adTypes) {
                    int adTypeRate = adType.rate;
                    //100的先记下，继续遍历
                    if (adTypeRate == 100) {
                        showAdType = adType;
                        continue;
                    }
                    //结束位置直接增加广告类型的位置rate
                    endRate += adTypeRate;
                    AdLogger.debug("startRate:" + startRate);
                    AdLogger.debug("endRate:" + endRate);
                    AdLogger.debug("adTypeRate:" + adTypeRate);
                    AdLogger.debug("random:" + randomRate);
                    //随机数落在当前区间内，则直接选中
                    if (randomRate >= startRate && randomRate <= endRate) {
                        showAdType = adType;
                        break;
                    } else {
                        //如果不在它的范围内
                        startRate += adTypeRate;
                    }
                }
                if (showAdType == null) {
                    //没有选中，则显示第一个
                    showAdType = adTypes.get(0);
                }
            } else {
                showAdType = adTypes.get(0);
            }
        }
        return showAdType;
    }

    /**
     * Negative indexes become 0, and values below 10 get a leading zero: 0 gives "_00", 7 gives
     * "_07", 12 gives "_12", -3 gives "_00".
     */
    private void buildSlotId(String prefixSlotId, int index) {
        if (index <= 0) {
            index = 0;
        }
        //把id赋值给成员变量
        adSlotId = prefixSlotId + (index < 10 ? "_0" + index : "_" + index);
    }

    /**
     * Uses one stored full-screen index that is not keyed by slot. It returns the stored index and
     * saves the next one. With 3 sets: stored 0 returns set 0 and saves 1; stored 2 returns set 2
     * and saves 0; stored 5 returns set 2 and saves 0. The list must be non-empty, since size 0
     * makes the index -1 and get throws.
     */
    private AdConfigData.AdvertSet selectAdvertSet(Context context, AdConfigData.Advertiser advertiser) {
        int fullScreenIndex = PreferenceUtils.getFullScreenIndex(context);
        //广告商返回的全屏适配数
        List<AdConfigData.AdvertSet> advertSets = advertiser.advertSet;
        int advertSetsSize = advertSets.size();
        int newFullScreenIndex = advertSetsSize - 1;
        //返回值
        AdConfigData.AdvertSet result = null;
        //返回本地保存的位置，并保存下一次的位置
        if (newFullScreenIndex > fullScreenIndex) {
            PreferenceUtils.setFullScreenIndex(context, fullScreenIndex + 1);
        } else if (newFullScreenIndex == fullScreenIndex) {
            PreferenceUtils.setFullScreenIndex(context, 0);
        } else {
            PreferenceUtils.setFullScreenIndex(context, 0);
            fullScreenIndex = newFullScreenIndex;
        }
        result = advertSets.get(fullScreenIndex);
        return result;
    }

    /**
     * Scans the whole list without stopping, so if slot ids repeat, the last match wins. Each
     * failure calls onError and returns null.
     */
    private AdConfigData.Config findConfig(String slotId) {
        AdConfigData data = AdConfigCache.getInstance().getConfig();
        if (data == null) {
            AdLogger.info(noConfigDataMessage);
            if (listener != null) {
                listener.onError(noConfigDataCode, noConfigDataMessage);
            }
            return null;
        }
        //如果全部广告没有打开，则直接提示
        if (!data.showAds) {
            AdLogger.info(adsClosedMessage);
            AdLogger.info("showAds:" + data.showAds);
            if (listener != null) {
                listener.onError(adsClosedCode, adsClosedMessage);
            }
            return null;
        }
        List<AdConfigData.Config> configs = data.config;
        //获取和外部传进来的广告位一样的配置，进行处理
        AdConfigData.Config config = null;
        if (configs != null && !configs.isEmpty()) {
            for (AdConfigData.Config th : configs) {
                if (th.adSlotId.equals(slotId)) {
                    config = th;
                }
            }
        }
        if (config == null) {
            AdLogger.info("后台没有配置" + slotId + "广告位");
            if (listener != null) {
                listener.onError(noAdSlotCode, "后台没有配置" + slotId + "广告位");
            }
        }
        return config;
    }

    /**
     * Makes the same checks as findConfig for adSlotId but calls no listener and saves no rotation
     * state, so it can be used as a quiet probe.
     */
    public boolean hasConfig() {
        AdConfigData data = AdConfigCache.getInstance().getConfig();
        if (data == null) {
            return false;
        }
        //如果全部广告没有打开，则返回false
        if (!data.showAds) {
            return false;
        }
        List<AdConfigData.Config> configs = data.config;
        //获取和外部传进来的广告位一样的配置，进行处理
        AdConfigData.Config config = null;
        if (configs != null && !configs.isEmpty()) {
            for (AdConfigData.Config th : configs) {
                if (th.adSlotId.equals(adSlotId)) {
                    config = th;
                }
            }
        }
        if (config == null) {
            return false;
        }
        return true;
    }

    /**
     * 调用展示
     */
    public void showAd() {
        // The network check comes first, so no rotation index moves while offline.
        if (!isNetworkAvailable(context)) {
            if (listener != null) {
                listener.onError(503, "网络异常");
            }
            return;
        }
        AdConfigData.Config config = findConfig(adSlotId);
        if (config == null) {
            return;
        }
        AdConfigData.Advertiser advertiser = selectAdvertiser(config);
        if (advertiser == null) {
            return;
        }
        // config.adSlotId equals adSlotId here, so the advertiser and ad type indexes share one
        // preference entry.
        AdConfigData.AdType adType = selectAdType(config.adSlotId, advertiser);
        if (adType == null) {
            return;
        }
        // Without a listener the advertiser and ad type rotation has still moved forward, but the
        // full-screen index does not, since selectAdvertSet is only called inside this block.
        if (listener != null) {
            AdConfigData data = AdConfigCache.getInstance().getConfig();
            List<AdConfigData.AdvertSet> advertSets = null;
            AdConfigData.AdvertSet set = null;
            // For a non-configurable advertiser, both the list and the chosen set are passed as
            // null.
            if (advertiser.configurable) {
                advertSets = advertiser.advertSet;
                set = selectAdvertSet(context, advertiser);
            }
            listener.onAdSelected(advertiser.configurable,
                    advertSets,
                    set,
                    config.adSlotId,
                    advertiser.name,
                    adType, data.isHoliday);
        }
    }

    public interface Listener {
        /**
         * isFullScreen receives advertiser.configurable, and currentFullScreen is the AdvertSet
         * chosen by selectAdvertSet.
         */
        void onAdSelected(boolean isFullScreen, List<AdConfigData.AdvertSet> advertSet, AdConfigData.AdvertSet currentFullScreen, String adSlotId, String advertiser, AdConfigData.AdType adType, boolean isHoliday);

        void onError(int errorCode, String message);
    }

    /**
     * Public, so it can be assigned directly as well as through setListener; null turns off every
     * callback.
     */
    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 检测Network是否可用
     *
     * @param context 上下文
     * @return 有已连接的网络时为true
     */
    public boolean isNetworkAvailable(Context context) {
        // Returns true as soon as any network reports CONNECTED. Any exception, including one from
        // a null context, is logged and gives false.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.
                    getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            } else {
                NetworkInfo[] netWorkInfo = connectivityManager.getAllNetworkInfo();
                if (netWorkInfo.length > 0) {
                    for (NetworkInfo networkInfo : netWorkInfo) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            AdLogger.error(e.getMessage());
        }
        return false;
    }

    /**
     * 获取选中广告类型的新旧展示样式
     *
     * @param slotId 广告位 ID
     * @return 选中广告类型的 newOldLine，没有选中时为 3
     */
    public int getNewOldLine(String slotId) {
        // Runs the same find and select chain as showAd but skips the network check. It still
        // moves the saved rotation indexes and sends errors to the listener, then returns 3 when
        // any step fails.
        AdConfigData.Config config = findConfig(slotId);
        if (config == null) {
            return 3;
        }
        AdConfigData.Advertiser advertiser = selectAdvertiser(config);
        if (advertiser == null) {
            return 3;
        }
        AdConfigData.AdType adType = selectAdType(config.adSlotId, advertiser);
        if (adType == null) {
            return 3;
        }
        return adType.newOldLine;
    }
}
