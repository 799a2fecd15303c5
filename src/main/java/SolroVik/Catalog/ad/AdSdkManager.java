/*
 * Coordinates start-up of the ad SDKs through one lazily created shared instance and reports
 * progress to registered listeners on the main thread. init stores the application context and
 * channel in static fields and starts the base SDKs. initGdt then reads the app id stored under
 * the tencent_you_liang_hui key, starts GDTAdSdk, sets its channel code and fires refresh
 * callbacks. The placement checks, personalised-ad switches and status queries depend on that
 * static state or on flags kept by other classes.
 */
package SolroVik.Catalog.ad;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pridelor.adlibrary.data.AdConfigData;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import tellerex.pttapppe.SdkManager;
import logging.core.log.AdLogger;
import adkit.sdk.core.util.ConfigUtil;

import zallenor.ytdy.pttapppe.util.ToastUtils;
import misadex.platform.core.csj.AdSdkInitializer;

/**
 * 广告SDK管理器（全局单例）
 * 作用：协调各广告平台SDK初始化 + 统一对外提供状态回调能力
 */
public class AdSdkManager {

    /* 全局配置参数 */
    public static String appId = "";              // 当前平台AppId
    /**
     * Set by init from the passed context's application context and read by the placement checks,
     * so those checks need init to have run first.
     */
    public static Context appContext;             // 应用级别上下文
    public static boolean debugEnabled;
    /**
     * Channel from init, or the QNET_CHANNEL config value when none was passed; initGdt reads it
     * again to pick the GDT channel code.
     */
    public static String channel;                 // 渠道标识
    /**
     * Copy-on-write list: the notify methods iterate a snapshot on the main thread while other
     * threads add or remove, and a listener added twice is called twice.
     */
    private final List<StatusListener> listeners = new CopyOnWriteArrayList<>();
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_NORMAL = 1;

    // 监听接口
    public interface StatusListener {
        void onRefresh();
        void onReady();
    }

    /**
     * Volatile so a value set during initGdt on one thread is seen by isInitialized on others; it
     * is set true only after GDTAdSdk.init returns and is never cleared.
     */
    private volatile boolean initialized = false; // 初始化标记

    private AdSdkManager() {
    }

    /** 静态内部类实现单例（延迟加载） */
    public static class SingletonHolder {
        /**
         * Created by class initialization the first time getInstance reaches the holder, so
         * exactly one instance exists even with concurrent first calls.
         */
        private static final AdSdkManager INSTANCE = new AdSdkManager();

        private SingletonHolder() {
        }

        public static AdSdkManager get() {
            return INSTANCE;
        }
    }

    /** 获取单例入口 */
    public static AdSdkManager getInstance() {
        return SingletonHolder.get();
    }

    private ConfigCallback configCallback;

    /**
     * 初始化配置（需传入Application）
     */
    public void init(Context context, String newChannel) {
        appContext = context.getApplicationContext();
        // Precondition: the caller must pass the Application object itself, not an Activity;
        // otherwise IllegalArgumentException is thrown before the channel or any SDK is set up.
        if (!(context instanceof Application))
            throw new IllegalArgumentException("context must application");

        // 优先使用传入的渠道，为空则按 QNET_CHANNEL 读取
        channel = newChannel;
        // A null or empty channel falls back to the QNET_CHANNEL value read through ConfigUtil,
        // e.g. init(app, "") as initWithDefaultChannel does.
        if (TextUtils.isEmpty(newChannel)) {
            channel = ConfigUtil.getString((Application) context, "QNET_CHANNEL");
        }

        // Order: the ad id store is reset first, then the base SdkManager gets the resolved
        // channel, then AdSdk starts.
        new AdIdRepository().reset(context);
        SdkManager.getInstance().init(context, "120", channel);
        AdSdk.init(context);
    }
    /**
     * Posts AdSdkInitializer.start to the main looper instead of running it inline, so it runs
     * after the current main-thread task; when initAll is called on the main thread, initGdt
     * therefore completes first.
     */
    public void initConfigAsync(Context context) {
        // 主线程安全执行
        new Handler(Looper.getMainLooper()).post(() -> {
            AdSdkInitializer.start(context.getApplicationContext());
        });
    }
    /**
     * 初始化优量汇SDK
     */
    public void initGdt(Context context) {
        // Only the first call that finds an app id starts GDT; later calls just send onRefresh to
        // listeners.
        if (!isInitialized()) {
            // ===== 优量汇初始化 =====
            String adAppId = new AdIdRepository().getAdvertiserAppId(context, "tencent_you_liang_hui");
            AdLogger.log( "优量汇初始化");
            AdLogger.log( "优量汇appId:" + adAppId);
            AdLogger.log( "优量汇版本号:" + SDKStatus.getIntegrationSDKVersion());
            ToastUtils.showIfTestMode("优量汇初始化,版本号：" + SDKStatus.getIntegrationSDKVersion());
            // 有效AppID才初始化
            if (!TextUtils.isEmpty(adAppId)) {
                // The shared static appId is overwritten only here, with the repository's value.
                appId = adAppId;

                GDTAdSdk.init(context.getApplicationContext(), appId);
                initialized = true;

                // 更新状态并通知
                if (isInitialized()) {
                    notifyRefresh(context);
                    AdLogger.log( "优量汇初始化成功");
                    ToastUtils.showIfTestMode("优量汇初始化成功");
                } else {
                    AdLogger.log( "优量汇初始化失败");
                    notifyListenersRefresh(context);
                }

                // 根据渠道配置优量汇参数
                String currentChannel = !TextUtils.isEmpty(channel) ? channel : ConfigUtil.getString(
                        (Application) context.getApplicationContext(), "QNET_CHANNEL");
                // Falls back to re-reading QNET_CHANNEL when init never stored a channel; if both
                // are empty no GDT channel is set. Example: "cn_vivo" gives 7, while any unlisted
                // channel such as "cn_other" gives 999.
                if (!TextUtils.isEmpty(currentChannel)) {
                    switch (currentChannel) {
                        case "cn_oppo":
                            GlobalSetting.setChannel(6);
                            break;
                        case "cn_vivo":
                            GlobalSetting.setChannel(7);
                            break;
                        case "cn_huawei":
                            GlobalSetting.setChannel(8);
                            break;
                        case "cn_tencent":
                            GlobalSetting.setChannel(9);
                            break;
                        case "cn_mi":
                            GlobalSetting.setChannel(10);
                            break;
                        default:
                            GlobalSetting.setChannel(999);
                            break;
                    }
                }
            } else {
                // No id: listeners still get onRefresh, and initialized stays false so a later
                // initGdt call can try again.
                notifyListenersRefresh(context);
            }
        } else {
            notifyRefresh(context);
        }
    }
    /**
     * 统一初始化入口（自动处理配置+SDK）
     */
    public void initAll(Context context) {
        // 预加载配置
        initConfigAsync(context);
        // 初始化广告SDK
        initGdt(context);
    }
    /**
     * Builds an AdSelector for the splash placement from the static appContext and answers whether
     * a config exists for it, passing delayMillis through.
     */
    public boolean canShowSplash(int delayMillis) {
        AdSelector manager = new AdSelector(
                appContext,
                "splash",
                delayMillis
        );

        return manager.hasConfig();
    }
    /**
     * Same check as canShowSplash, for the fullscreen_video placement.
     */
    public boolean canShowFullscreenVideo(int delayMillis) {
        AdSelector manager = new AdSelector(
                appContext,
                "fullscreen_video",
                delayMillis
        );

        return manager.hasConfig();
    }

    /**
     * 个性化广告控制
     */
    public void enablePersonalizedAds() {
        // Enabling sets GDT state 1 but sends personal_ads_type "0" to TTAdSdk; disabling uses 0
        // and "1", so keep both pairs in step when changing either.
        GlobalSetting.setPersonalizedState(1);
        updatePersonalAdsType("0");
    }
    public void disablePersonalizedAds() {
        GlobalSetting.setPersonalizedState(0);
        updatePersonalAdsType("1");
    }

    private void updatePersonalAdsType(String value) {
        // Sends a TTAdConfig whose data is the JSON array built below.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(buildPersonalAdsJson(value)).build());
    }

    /**
     * Produces a one-element array, e.g. value "1" gives
     * [{"name":"personal_ads_type","value":"1"}]; an exception is only printed and the method then
     * returns an empty string.
     */
    private String buildPersonalAdsJson(String value) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("name", "personal_ads_type");
            obj.put("value", value);
            JSONArray arr = new JSONArray();
            arr.put(obj);
            return arr.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** 监听器管理 */
    public AdSdkManager addListener(StatusListener listener) {
        // Returns this so calls can be chained; there is no duplicate check.
        listeners.add(listener);
        return this;
    }

    public void removeListener(StatusListener listener) {
        listeners.remove(listener);
    }

    /* ==================== 状态检查 ==================== */
    public static boolean isSdkNotReady() {
        // Reads the flag kept by AdSdkInitializer, not this class's initialized field, so it can
        // differ from isInitialized.
        return !AdSdkInitializer.initialized;
    }

    public boolean isAdPrepared() {
        // True once AdConfigCache holds a non-null config.
        return AdConfigCache.getInstance().getConfig() != null;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isFlagEnabled() {
        return AdSdkInitializer.initialized;
    }

    /* ==================== 工具方法 ==================== */
    public void initSubModule() {
        new AdController().fetchConfig();
    }

    public void initWithDefaultChannel(Context context) {
        init(context, "");
    }

    public void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    /* ==================== 回调触发 ==================== */
    public void notifyRefresh(Context context) {
        // Listeners run later on the main thread through the main executor, never inline on the
        // caller's thread; notifyListenersRefresh has the same body.
        ContextCompat.getMainExecutor(context).execute(() -> {
            if (!listeners.isEmpty()) {
                for (StatusListener listener : listeners) {
                    listener.onRefresh();
                }
            }
        });
    }

    public void notifyListenersRefresh(Context context) {
        ContextCompat.getMainExecutor(context).execute(() -> {
            if (!listeners.isEmpty()) {
                for (StatusListener listener : listeners) {
                    listener.onRefresh();
                }
            }
        });
    }
    /**
     * Ready counterpart of notifyRefresh with the same main-thread delivery; notifyListenersReady
     * has the same body.
     */
    public void notifyReady(Context context) {
        ContextCompat.getMainExecutor(context).execute(() -> {
            if (!listeners.isEmpty()) {
                for (StatusListener listener : listeners) {
                    listener.onReady();
                }
            }
        });
    }
    public void notifyListenersReady(Context context) {
        ContextCompat.getMainExecutor(context).execute(() -> {
            if (!listeners.isEmpty()) {
                for (StatusListener listener : listeners) {
                    listener.onReady();
                }
            }
        });
    }
    /**
     * Holds a single callback; a new call replaces the previous one and null clears it.
     */
    public void setConfigCallback(ConfigCallback callback) {
        this.configCallback = callback;
    }

    public ConfigCallback getConfigCallback() {
        return configCallback;
    }
    public interface ConfigCallback {
        void onConfigLoaded(AdConfigData config);
    }
}
