/*
 * Initializes the TTAdSdk once per process and tells AdSdkManager when it is done. start looks up
 * the advertiser app id. With an id it hands off to initSdk, which builds a TTAdConfig and calls
 * TTAdSdk.init with a callback; without one it calls notifyListenersReady straight away. The
 * static flags initializing and initialized are shared across calls, and getAdManager works only
 * after the success callback.
 */
package misadex.platform.core.csj;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pridelor.adlibrary.R;

import SolroVik.Catalog.ad.AdController;
import SolroVik.Catalog.ad.AdIdRepository;
import SolroVik.Catalog.ad.AdSdkManager;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import logging.core.log.AdLogger;
import common.base.util.AppUtils;

public class AdSdkInitializer {

    /**
     * Set just before TTAdSdk.init and cleared in both callbacks, so a start call made while init
     * is pending returns early in initSdk.
     */
    public static boolean initializing;
    /**
     * Set only on success and never cleared, so later start calls skip the lookup and only call
     * notifyReady.
     */
    public static boolean initialized;
    /**
     * Written by buildConfig on every attempt, so it holds the last id tried even if that init
     * failed.
     */
    public static String appId = "";//缓存穿山甲的id

    private static void reportEvent(String pos, String type, String packageName, String code, String msg) {
        //直接上报错误
        AdController adController = new AdController(pos, type, packageName);
        adController.uploadError(code, msg);
    }

    public static void start(Context context) {
        if (!initialized) {
            // This local, not the static field, holds the looked-up id; the field is assigned in
            // buildConfig.
            String appId = new AdIdRepository().getAdvertiserAppId(context, "byte_dance");

            AdLogger.log("穿山甲appId:" + appId);
            if (!TextUtils.isEmpty(appId)) {
                initSdk(context, appId);
            } else {
                AdSdkManager.getInstance().notifyListenersReady(context);
            }
        } else {
            AdSdkManager.getInstance().notifyReady(context);
        }
    }

    public static TTAdManager getAdManager() {
        // Before the success callback this throws, so callers must wait for notifyReady.
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    private static TTAdConfig buildConfig(Context context, String appId) {
        AdSdkInitializer.appId = appId;
        TTAdConfig.Builder builder = new TTAdConfig.Builder();
        // The resource flag chooses between passing the listed network type codes and passing
        // none.
        if (context.getResources().getBoolean(R.bool.csj_ad_direct_download)) {
            builder.directDownloadNetworkType(4, 3, 5, 6);
        } else {
            builder.directDownloadNetworkType();
        }

        return builder
                .appId(appId)
                //是否使用TextureView渲染广告视频
                .useTextureView(true)
                //应用名称
                .appName(AppUtils.getAppName(context))
                //标题栏主题
                .titleBarTheme(1)
                //允许在通知栏显示下载信息
                .allowShowNotify(true)
                //是否支持多进程，true支持
                .supportMultiProcess(true)
                .needClearTaskReset()
                .asyncInit(true)
                .build();
    }

    private static void initSdk(final Context context, String appId) {
        // Returns with no notify; the pending callback will notify for this call too.
        if (initializing) {
            return;
        }
        final long startTime = System.currentTimeMillis();
        AdLogger.log("adinit:" + "穿山甲初始化");
        AdLogger.log("穿山甲版本号：" + TTAdSdk.getAdManager().getSDKVersion());
        ToastUtils.showIfTestMode("穿山甲初始化,版本号：" + TTAdSdk.getAdManager().getSDKVersion());
        initializing = true;
        TTAdSdk.init(context, buildConfig(context, appId),new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                // Both flags are set before notifyReady, so listeners that call getAdManager do
                // not hit its exception.
                initialized = true;
                initializing = false;
                AdLogger.log("adinit:" + "穿山甲初始化成功:" + (System.currentTimeMillis() - startTime));
                ToastUtils.showIfTestMode("adinit:" + "穿山甲初始化成功:" + (System.currentTimeMillis() - startTime));
                AdSdkManager.getInstance().notifyReady(context);
            }

            @Override
            public void fail(int code, String msg) {
                // initialized stays false, so a later start retries the whole init.
                initializing = false;
                AdLogger.log("穿山甲初始化失败：" + code + ":" + msg + ":" + Thread.currentThread().getName());
                ToastUtils.showIfTestMode("穿山甲初始化失败：" + code + ":" + msg);
                AdSdkManager.getInstance().notifyListenersReady(context);
            }
        });
    }

}
