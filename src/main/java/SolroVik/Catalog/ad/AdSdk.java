/*
 * Static entry points that start the ad SDK by creating an AdController. init fires the
 * advertiser-ID and configuration requests independently with no-op listeners. initWithCallback
 * chains them and forwards the configuration outcome to the caller's callback.
 */
package SolroVik.Catalog.ad;

import android.content.Context;

import logging.core.log.AdLogger;

public class AdSdk {
     //初始化时间
    public static long initTime;

    /**
     * 初始化SDK并获取配置
     */
    public static void init(Context context) {
        // Records the start time in epoch milliseconds; only init sets it, and initWithCallback
        // leaves it unchanged.
        initTime = System.currentTimeMillis();
        AdLogger.debug("adinit:"+"init start time:"+initTime);
        AdController adController = new AdController();
        adController.setListener(new AdController.ConfigListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {

            }
        });
        // Both requests are enqueued back to back, so the configuration fetch does not wait for
        // the advertiser IDs to be saved.
        adController.fetchAdvId(context);
        adController.fetchConfig();

    }

    /**
     * 初始化回调接口
     */
    public interface AdInitCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * 初始化SDK并获取配置（支持回调）
     */
    public static void initWithCallback(Context context, AdInitCallback callback) {
        AdController adController = new AdController();
        // The listener is attached after the requests are enqueued; fetchConfig's callbacks read
        // the listener field only when the configuration response arrives.
        adController.fetchAdvIdIfNeeded(context);
        //监听adConfig的结果,判断是调用业务的成功方法还是失败方法
        adController.setListener(new AdController.ConfigListener() {
            @Override
            public void onSuccess() {
                // A null callback is allowed; the outcome is then ignored.
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

}
