/*
 * Drives the ad SDK's network side: fetches advertiser IDs and the ad configuration through
 * asynchronous ApiClient requests, and sends slow-response timings, error codes and ad events.
 * Advertiser-ID results are persisted via AdIdRepository, falling back to saveDefault on empty
 * data or failure. Configuration results go into the AdConfigCache singleton and are then
 * announced to this instance's ConfigListener and to the callback held by AdSdkManager.
 * fetchAdvIdIfNeeded chains the two fetches so the configuration is requested only after the ID
 * step ends, whereas fetchAdvId and fetchConfig run independently. The slot, advertiser and
 * ad-type fields tag error and event uploads; the no-argument constructor leaves them null.
 */
package SolroVik.Catalog.ad;

import android.content.Context;

import com.google.gson.Gson;
import com.pridelor.adlibrary.data.AdAdvId;
import com.pridelor.adlibrary.data.AdConfigData;
import com.pridelor.adlibrary.data.EmptyData;

import java.util.List;

import network.http.core.ApiClient;
import network.http.core.callback.ApiCallback;
import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;
import logging.core.log.AdLogger;

import network.http.core.model.QApiResult;

public class AdController {
    /**
     * Read only from fetchConfig's callbacks; if it is never set, configuration results are simply
     * not reported to it.
     */
    private ConfigListener listener;
    /**
     * Tag the error and event uploads; they are all null when the no-argument constructor is used.
     */
    private String adSlotId, advertiser, adType;

    public AdController(){}

    /**
     * Static accessor for a controller's listener; returns null if none was set.
     */
    public static ConfigListener getListener(AdController controller) {
        return controller.listener;
    }

    public void setListener(ConfigListener listener) {
        this.listener = listener;
    }

    public AdController(String adSlotId, String advertiser, String adType) {
        this.adSlotId = adSlotId;
        this.advertiser = advertiser;
        this.adType = adType;
    }

    /**
     * Notified only from fetchConfig's callbacks; advertiser-ID fetches never call it.
     */
    public interface ConfigListener {
        void onSuccess();//拉取到广告配置时,回调该方法

        void onFailure();//当拉取广告配置失败时,回调该方法
    }


    /**
     * 获取广告商ID信息
     */
    public void fetchAdvId(Context context) {
        AdLogger.info("adinit:"+this.hashCode() + ":getAdvId获取广告商ID信息:" + Thread.currentThread().getName());
        // 获取广告商ID信息
        long startTime = System.currentTimeMillis();
        // enqueue returns immediately; the outcome arrives later through the listener below, and
        // startTime above therefore spans queueing, network and the one retry.
        ApiClient.get("ad/advIdConfig")
                .setRetry(1)//失败会重试一次
                .setConnectTimeout(500L)//设置连接超时时间
                .setReadTimeout(500L)//设置读取超时时间
                .setWriteTimeout(500L)//设置写入超时时间
                .enqueue(new ApiCallback<QApiResult<AdAdvId>, AdAdvId>(new ApiListener<AdAdvId>() {
                    @Override
                    public void onSuccess(AdAdvId data) {
                        // endTime is captured before any storage work, so the reported latency
                        // covers only the request itself.
                        long endTime = System.currentTimeMillis();
                        if (data != null) {
                            // 处理有效的广告商ID信息
                            AdLogger.debug("adinit:"+AdController.this.hashCode() + ":getAdvId获取广告商ID信息成功:" + (System.currentTimeMillis() - startTime)+":"+ Thread.currentThread().getName());
                            List<AdAdvId.Advertiser> advertiser = data.advertiser;
                            // Only a non-empty advertiser list is saved; a null list or an empty
                            // list goes to saveDefault, just as null data does.
                            if (advertiser != null&&!advertiser.isEmpty()) {
                                // 保存广告商ID信息
                                new AdIdRepository().saveAdvId(context, data);
                            } else {
                                AdLogger.debug("后台返回广告商ID信息为空，advertiser列表为空");
                                new AdIdRepository().saveDefault(context);
                            }
                        } else {
                            AdLogger.debug("后台返回广告商ID信息为空");
                            new AdIdRepository().saveDefault(context);
                        }
                        // Reports only latencies strictly above 300 ms; for example, a start of
                        // 1000 and an end of 1350 gives 350 and sends a report, while exactly 300
                        // does not.
                        if (endTime - startTime > 300) {
                            reportResponseTime("ad/advIdConfig", endTime - startTime);
                        }
                    }

                    @Override
                    public void onError(ApiException ex) {
                        long endTime = System.currentTimeMillis();
                        // The endpoint path is prefixed to the message, so the error upload shows
                        // which request failed.
                        if(ex!=null){
                            reportError(String.valueOf(ex.getCode()),"ad/advIdConfig:"+ex.getMessage());
                        }
                        AdLogger.info("adinit:网络异常，获取广告商ID信息失败:" + ex.getMessage());
                        ex.printStackTrace();
                        // A network failure takes the same saveDefault path as an empty response.
                        new AdIdRepository().saveDefault(context);
                        // The same 300 ms threshold applies here, so slow failures are reported
                        // too.
                        if (endTime - startTime > 300) {
                            reportResponseTime("ad/advIdConfig", endTime - startTime);
                        }
                    }
                }) {
                });
    }

    /**
     * 上报错误码
     */
    public void reportError(String errorCode, String message) {
        // A fresh controller is built from this one's slot, advertiser and type, so the upload
        // carries the same tags; on a no-argument controller they are all null.
        AdController adController = new AdController(adSlotId, advertiser, adType);
        adController.uploadError(errorCode, message);
    }

    /**
     * 判断AdvId是否为空,不为空,直接请求adConfig
     */
    public void fetchAdvIdIfNeeded(Context context) {
        // The network is used only when the repository reports the IDs as missing; otherwise the
        // configuration is fetched straight away.
        if (new AdIdRepository().isAdvIdMissing()) {
            AdLogger.info("adinit:"+"getAdConfig获取广告商ID信息");
            // 获取广告商ID信息
            ApiClient.get("ad/advIdConfig")
                    .setRetry(1)//失败会重试一次
                    .setConnectTimeout(100L)//设置连接超时时间
                    .setReadTimeout(100L)//设置读取超时时间
                    .setWriteTimeout(100L)//设置写入超时时间
                    .enqueue(new ApiCallback<QApiResult<AdAdvId>, AdAdvId>(new ApiListener<AdAdvId>() {
                        @Override
                        public void onSuccess(AdAdvId data) {
                            // In both branches and on error, fetchConfig runs only after the ID
                            // result has been stored, so the configuration request always follows
                            // the ID step. Unlike fetchAdvId, no timing is measured here.
                            if (data != null) {
                                // 处理有效的广告商ID信息
                                AdLogger.debug("adinit:"+"getAdConfig获取广告商ID信息成功");
                                List<AdAdvId.Advertiser> advertiser = data.advertiser;
                                if (advertiser != null&&!advertiser.isEmpty()) {
                                    // 保存广告商ID信息
                                    new AdIdRepository().saveAdvId(context, data);
                                } else {
                                    AdLogger.debug("adinit:"+"后台返回广告商ID信息为空，advertiser列表为空");
                                    new AdIdRepository().saveDefault(context);
                                }
                            } else {
                                AdLogger.debug("adinit:"+"后台返回广告商ID信息为空");
                                new AdIdRepository().saveDefault(context);
                            }
                            //请求adConfig
                            fetchConfig();
                        }

                        @Override
                        public void onError(ApiException ex) {
                            // Unlike fetchAdvId, no error code is uploaded here; defaults are
                            // saved and the configuration is still requested.
                            AdLogger.error("adinit:"+"网络异常，获取广告商ID信息失败:" + ex.getMessage());
                            ex.printStackTrace();
                            new AdIdRepository().saveDefault(context);
                            //请求adConfig
                            fetchConfig();
                        }
                    }) {
                    });
        } else {
            AdLogger.info("adinit:"+"new IDRepository().advIdIsNull() 不为空");
            // With IDs stored, saveDefault writes nothing and only runs the SDK init.
            new AdIdRepository().saveDefault(context);
            //请求adConfig
            fetchConfig();
        }
    }

    /**
     * 超时上报
     */
    public void reportResponseTime(String uri, long time) {
        // Sent once with no retry and 100 ms timeouts. The success handler is empty and errors are
        // only printed. time is elapsed milliseconds, sent as its decimal string, so 350 becomes
        // "350".
        ApiClient.post("adv/resTimeReport")
                .addParam("uri", uri)
                .setWriteTimeout(100L)//设置写入超时时间
                .setConnectTimeout(100L)//设置连接超时时间
                .setReadTimeout(100L)//设置读取超时时间
                .setRetry(0)//重试
                .addParam("responseTime", String.valueOf(time))
                .enqueue(new ApiCallback<QApiResult<EmptyData>, EmptyData>(new ApiListener<EmptyData>() {
                    @Override
                    public void onSuccess(EmptyData data) {

                    }

                    @Override
                    public void onError(ApiException ex) {
                        ex.printStackTrace();
                    }
                }) {
                });
    }

    /**
     * 错误码上报
     *
     */
    public void uploadError(String errorCode, String message) {
        // Sent as a GET carrying this controller's tags plus the code and message. No timeout or
        // retry is set here, and the outcome is only logged.
        ApiClient.get("adv/errorUpload")
                .addParam("adSlotId", adSlotId)
                .addParam("advertiser", advertiser)
                .addParam("adType", adType)
                .addParam("code", errorCode)
                .addParam("content", message)
                .enqueue(new ApiCallback<QApiResult<String>, String>(new ApiListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        AdLogger.info("广告错误上报成功");
                    }

                    @Override
                    public void onError(ApiException ex) {
                        ex.printStackTrace();
                        AdLogger.error("网络异常，广告错误上报失败:" + ex.getMessage());
                    }
                }) {
                });
    }

    /**
     * 获取广告配置信息
     */
    public void fetchConfig() {
        AdLogger.debug("adinit:"+this.hashCode() +":getConfig获取广告配置:" + Thread.currentThread().getName());
        // 获取广告配置信息
        long startTime = System.currentTimeMillis();
        // Uses 500 ms timeouts and one retry, like fetchAdvId.
        ApiClient.get("ad/getConfig")
                .setRetry(1)//失败会重试一次
                .setConnectTimeout(500L)//设置连接超时时间
                .setReadTimeout(500L)//设置读取超时时间
                .setWriteTimeout(500L)//设置写入超时时间
                .enqueue(new ApiCallback<QApiResult<AdConfigData>, AdConfigData>(new ApiListener<AdConfigData>() {
                    @Override
                    public void onSuccess(AdConfigData data) {
                        long endTime = System.currentTimeMillis();
                        AdLogger.debug("adinit:"+AdController.this.hashCode() + ":getConfig获取广告配置成功:" + (endTime - startTime)+":"+ Thread.currentThread().getName());

                        // This branch only logs and does not change what is saved or delivered
                        // below.
                        if (data != null) {
                            //日志打印
                            AdLogger.debug("AdConfigData:" + new Gson().toJson(data));
                        } else {
                            AdLogger.debug("后台返回配置信息为空");
                        }
                        // 保存广告配置信息
                        AdConfigCache.getInstance().saveConfig(data);
                        // The order is cache save, then this controller's listener, then the
                        // AdSdkManager callback, so both receivers can already read the new value
                        // from AdConfigCache.
                        if (AdController.this.listener != null) {
                            AdController.this.listener.onSuccess();
                        }
                        // 通知应用层回调
                        AdSdkManager.ConfigCallback callback = AdSdkManager.getInstance().getConfigCallback();
                        if (callback != null) {
                            callback.onConfigLoaded(data);
                        }
                        // The threshold is 500 ms here versus 300 ms for advertiser IDs; for
                        // example, 520 ms elapsed is reported and 480 ms is not.
                        if (endTime - startTime > 500) {
                            reportResponseTime("ad/getConfig", endTime - startTime);
                        }
                    }

                    @Override
                    public void onError(ApiException ex) {
                        long endTime = System.currentTimeMillis();
                        AdLogger.error("adinit:网络异常，获取配置信息失败:" + ex.getMessage());
                        ex.printStackTrace();
                        // A failure leaves the cache unchanged, so any earlier configuration stays
                        // readable; the app-level callback gets null to signal the failure.
                        if (AdController.this.listener != null) {
                            AdController.this.listener.onFailure();
                        }
                        // 通知应用层回调（失败情况）
                        AdSdkManager.ConfigCallback callback = AdSdkManager.getInstance().getConfigCallback();
                        if (callback != null) {
                            callback.onConfigLoaded(null);
                        }
                        if (endTime - startTime > 500) {
                            reportResponseTime("ad/getConfig", endTime - startTime);
                        }
                    }
                }) {
                });
    }

    /**
     * 上报广告事件（如果开关打开）
     */
    public void reportEventIfEnabled(String eventType) {
        // 获取配置
        AdConfigData config = AdConfigCache.getInstance().getConfig();
        // A missing configuration counts as reporting switched off, so events raised before the
        // first successful fetch are dropped.
        boolean reportOpen = config != null && config.isReport();
        if (reportOpen) {
            // 上报广告事件
            reportEvent(eventType);
        }
    }

    /**
     * 上报广告事件
     */
    private void reportEvent(String eventType) {
        AdLogger.info("开始上报,上报参数:");
        AdLogger.info("eventType:"+eventType);
        AdLogger.info("adSlotId:"+adSlotId);
        AdLogger.info("advertiser:"+advertiser);
        AdLogger.info("adType:"+adType);
        // Posts the event with this controller's tags; the result is only logged, and failures are
        // printed, not re-sent.
        ApiClient.post("ad/eventReport")
                .addParam("eventType", eventType)
                .addParam("adSlotId", adSlotId)
                .addParam("advertiser", advertiser)
                .addParam("adType", adType)
                .enqueue(new ApiCallback<QApiResult<String>, String>(new ApiListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        AdLogger.info("广告上报成功");
                        AdLogger.info("eventType:"+eventType);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        ex.printStackTrace();
                        AdLogger.error("网络异常，上报失败:" + ex.getMessage());
                    }
                }) {
                });
    }
}
