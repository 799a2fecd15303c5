/*
 * Keeps one process-wide copy of the ad configuration in a concurrent map under a single fixed
 * key, reached through a lazily created holder-class singleton. AdController stores each fetched
 * configuration here, and readers such as the ad-visibility check see null until a save happens or
 * after a clear.
 */
package SolroVik.Catalog.ad;

import com.pridelor.adlibrary.data.AdConfigData;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告配置缓存（单例模式）
 */
public class AdConfigCache {
    // 私有化内部类单例实例
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which JVM class-loading rules make
         * thread-safe without explicit locking.
         */
        private static final AdConfigCache instance = new AdConfigCache();

        private InstanceHolder() {
        }

        public static AdConfigCache getInstance() {
            return instance;
        }
    }

    // 私有构造函数防止外部实例化
    private AdConfigCache() {
    }


    /**
     * Holds at most one entry, always under CONFIG_KEY.
     */
    private final ConcurrentHashMap<String, AdConfigData> cache = new ConcurrentHashMap<>();
    public static final String CONFIG_KEY = "KEY_AD_CONFIG";

    /**
     * 保存广告配置
     */
    public void saveConfig(AdConfigData config) {
        // config must be non-null, because ConcurrentHashMap throws NullPointerException on a null
        // value; a new save replaces any earlier one.
        cache.put(CONFIG_KEY, config);
    }

    /**
     * 获取广告配置
     */
    public AdConfigData getConfig() {
        return cache.get(CONFIG_KEY);
    }

    /**
     * 判断是否显示广告
     */
    public boolean shouldShowAds() {
        AdConfigData config = getConfig();
        // False both when nothing has been saved yet and when the saved configuration turns ads
        // off.
        return config != null && config.isShowAds();
    }

    /**
     * 清空缓存
     */
    public void clearCache() {
        // After clearing, getConfig returns null and shouldShowAds returns false until the next
        // save.
        cache.clear();
    }

    /**
     * 获取单例实例
     *
     * @return AdConfigCache 实例
     */
    public static AdConfigCache getInstance() {
        return InstanceHolder.getInstance();
    }
}
