/*
 * Sends app analytics and monitoring reports to remote endpoints. logEvent, logUmengEvent and
 * logEventWithParams take the first four characters of the event id as a level. They post an event
 * log and also forward the id to AppLog, and in two cases to MobclickAgent. postEventLog and
 * reportAdEvent both serialize a payload from buildEvent, made of event fields, device fields and
 * an analysis block. They encrypt it with CryptoUtil, hex-encode it, wrap it as {"data": hex} and
 * post it asynchronously through the shared OkGo client that initOkGo configures. The static
 * sessionId, set by generateSessionId, is read only by logEvent and stays null until that call.
 */
package zallenor.yeydtetp.dydptyadt;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.bytedance.applog.AppLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import zallenor.ytdy.aatepdp.BaseApplication;
import com.qingot.business.account.AccountManager;
import com.qingot.business.account.AppDataInstance;
import com.qingot.data.ConfigInfo;
import toolkit.common.util.ResourceHelper;
import com.qingot.net.NetWork;
import com.qingot.net.NetWorkInterface;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.melnodex.audio.changer.R;
import org.json.JSONObject;


public class EventReporter {
    /**
     * Shared across all callers; logEvent sends whatever value it holds at call time, including
     * null before generateSessionId has run.
     */
    public static String sessionId;

    public static void logEvent(String eventId, String eventName, String eventValue) {
        // substring(0, 4) needs an id of at least four characters, otherwise it throws; for
        // example "2001_open" gives the level "2001".
        String eventLevel = eventId.substring(0, 4);
        // postEventLog's second parameter is eventName, so sessionId is placed there and
        // buildEvent writes it under ad_id, while this method's eventName ends up under
        // description.
        EventReporter.postEventLog(eventId, sessionId, eventValue, eventLevel, eventName, null);
        AppLog.onEventV3(eventId);
    }
    /**
     * Builds an error report from the app name, the caller's description and the signing SHA1. It
     * encrypts the report with a fixed key and posts it to the pay monitor endpoint.
     */
    public static void reportPayMonitor(String appId, String mchId, String description) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Map<String, Object> build_send_data = new HashMap<>();

        // The customer map is serialized on its own and stored as a JSON string value under
        // "query", so it is nested as text rather than as an object.
        Map<String, String> querydata = NetWork.getCustomerMap();

        build_send_data.put("appId", appId);
        build_send_data.put("paySellerId", mchId);
        build_send_data.put("errorMsg", ResourceHelper.getString(R.string.app_name) + description+"，签名SHA1："+AppDataInstance.getSHA1Signature());
        build_send_data.put("query", JSON.toJSONString(querydata));

        String json_data = JSON.toJSONString(build_send_data);

        try {
            // If encryption throws, the catch below prints the trace and no request is sent.
            String postdata = CryptoUtil.bytesToHex(CryptoUtil.encrypt(json_data, "YOUR_KEY"));
            Map<String, String> posthash = new HashMap<>();
            posthash.put("data",postdata);
            String json_posthash  = JSON.toJSONString(posthash);

            // The request is asynchronous with up to two retries. Both callbacks ignore the
            // result, so the caller never learns whether the report arrived.
            OkGo.<String>post("https://monitor.example/dingdingMonitor/businessMonitor/payMonitor")
                    .retryCount(2)
                    .upString(json_posthash,mediaType)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            //接口请求成功
                        }
                        @Override
                        public void onError(Response<String> response) {

                            super.onError(response);
                            //接口请求失败
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Configures the global OkGo instance with 5-second read, write and connect timeouts and a
     * default retry count of 3. Every post in this class goes through that shared client, and
     * per-request retryCount(2) overrides the default.
     */
    public static void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(5000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(5000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(5000, TimeUnit.MILLISECONDS);
        OkGo.getInstance().init(BaseApplication.getInstance())
                .setOkHttpClient(builder.build())
                .setRetryCount(3);
    }

    public static void generateSessionId() {
        sessionId = UUID.randomUUID().toString();
    }

    /**
     * Convenience overload that passes free = false, so the resulting JSON carries no top-level
     * "sign" field.
     */
    public static String buildEvent(String eventId, String eventName, String eventValue, String eventCount, String eventLevel, String eventDescription) {
        return buildEvent(eventId, eventName, eventValue, eventCount, eventLevel, eventDescription, false);
    }

    /**
     * Posts an ad event to the ad endpoint, authenticated with the account token and a signature
     * header. Nothing is sent when there is no active connection.
     */
    public static void reportAdEvent(String eventId, String eventName, String eventValue) {
        //离线状态不上传事件
        if (!HttpUtil.hasActiveConnection()) {
            return;
        }
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // Same four-character level rule as logEvent; a shorter id throws here before anything is
        // sent.
        String eventLevel = eventId.substring(0, 4);
        if (eventValue == null) {
            eventValue = "";
        }
        // The arguments shift position. eventValue fills ad_count, eventName fills description,
        // ad_id and ad_time are empty, and free = true adds the signature to the payload.
        String json_data = buildEvent(eventId, "", "", eventValue, eventLevel, eventName, true);
        String key = ConfigInfo.getInstance().getKey();
        try {
            String postdata = CryptoUtil.bytesToHex(CryptoUtil.encrypt(json_data, key));
            // The Authorization header is always sent. It holds "<type> <auth>" only when both
            // parts are non-empty and an empty string otherwise.
            String access_token = "";
            if (!TextUtils.isEmpty(AccountManager.getTokenType()) && !TextUtils.isEmpty(AccountManager.getAuth())) {
                access_token = AccountManager.getTokenType() + " " + AccountManager.getAuth();
            }

            String data = AppDataInstance.getSHA1Signature()+ "," + AccountManager.getId();
            // The sign header is the hex form of "SHA1,accountId" in the platform default charset.
            // It is URL-encoded because it is sent as a header value.
            String sign = CryptoUtil.bytesToHex(data.getBytes());
            Map<String, String> posthash = new HashMap<>();
            posthash.put("data", postdata);

            OkGo.<String>post("https://api.example/ad/event")
                    .retryCount(2)
                    .headers("Authorization", access_token)
                    .upString(NetWork.getLastUrl(JSON.toJSONString(posthash)), mediaType)
                    .headers ("vapi", "1")
                    .headers("pkg", AppDataInstance.getAppParameterDean().bundleId)
                    .headers("sign", URLEncoder.encode(sign))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            //接口请求成功
                        }

                        @Override
                        public void onError(Response<String> response) {

                            super.onError(response);
                            //接口请求失败
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the event to the event log with empty session and value fields, then to Umeng and
     * AppLog using only the event id.
     */
    public static void logUmengEvent(String eventId, String eventName) {
        String eventLevel = eventId.substring(0, 4);
        EventReporter.postEventLog(eventId, "", "", eventLevel, eventName, null);

        MobclickAgent.onEvent(BaseApplication.getInstance(), eventId);
        AppLog.onEventV3(eventId);
    }

    /**
     * Like logUmengEvent, but it also passes parameters to the two analytics SDKs. Umeng receives
     * them converted to a string map, and AppLog receives the original JSONObject.
     */
    public static void logEventWithParams(String eventId, String eventName, JSONObject parameter) {
        String eventLevel = eventId.substring(0, 4);
        EventReporter.postEventLog(eventId, "", "", eventLevel, eventName, null);

        // Umeng analytics
        Map<String, String> params = JSON.parseObject(parameter.toString(), new TypeReference<Map<String, String>>() {
        }, new Feature[]{});
        MobclickAgent.onEvent(BaseApplication.getInstance(), eventId, params);
        AppLog.onEventV3(eventId, parameter);
    }

    /**
     * Assembles the event document. event_id sits at the top level, with event_data holding ad_id,
     * ad_time, ad_count, position_id and description. device holds identifiers, OS, app and
     * network info plus a nested analysis map, and sign is included only when free is true.
     */
    public static String buildEvent(String eventId, String eventName, String eventValue, String eventCount, String eventLevel, String eventDescription, boolean free) {
        // The base context is used for every DeviceUtils probe below.
        Context context = BaseApplication.getInstance().getBaseContext();
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> eventData = new HashMap<>();
        Map<String, Object> deviceData = new HashMap<>();
        Map<String, Object> analysis = new HashMap<>();
        eventData.put("ad_id", eventName);
        eventData.put("ad_time", eventValue);
        eventData.put("ad_count", eventCount);
        eventData.put("position_id", eventLevel);
        eventData.put("description", eventDescription);

        DeviceUtils.CellInfo cellInfo;
        // 客户端标识
        deviceData.put("client_id", DeviceInfo.getClientId());
        deviceData.put("imei", AppDataInstance.getAppParameterDean().deviceIMEI);
        deviceData.put("oaid", AppDataInstance.getAppParameterDean().deviceOAID);
        deviceData.put("android_id", AppDataInstance.getAppParameterDean().androidID);
        deviceData.put("mac", AppDataInstance.getAppParameterDean().macAddress);

        deviceData.put("sys_version_code", DeviceInfo.getSdkInt());
        deviceData.put("sys_version_name", AppDataInstance.getAppParameterDean().sdkIncremental);
        // 机器型号
        deviceData.put("machine", AppDataInstance.getAppParameterDean().deviceSystemModel);
        //品牌
        String brand = android.os.Build.BRAND;
        deviceData.put("brand", brand);
        // 分包标识
        deviceData.put("channel", DeviceInfo.getChannel());

        deviceData.put("app_version", DeviceInfo.getVersionName());
        deviceData.put("app_package", DeviceInfo.getAppPackageName());
        deviceData.put("app_name", ResourceHelper.getString(R.string.app_name));
        // 产品标识
        deviceData.put("product_id", "1");
        // HTTP User-Agent
        deviceData.put("ua", DeviceInfo.getUserAgent());
        // 设备网络环境
        deviceData.put("network", NetWork.getAPNType() + "_" + DeviceInfo.getCarrierCode());

        // 支付宝最后修改时间
        analysis.put("aliLastModified", DeviceUtils.getAlipayCacheTime(context));
        // 当前手机电量
        analysis.put("batteryLevel", DeviceUtils.getBatteryLevel(context));
        // 屏幕亮度
        analysis.put("brightness", DeviceUtils.getScreenBrightness(context));
        // 基站定位信息
        Map<String, Object> cell = new HashMap<>();
        // Cell data goes into a nested map with CID taken from baseStationId and LAC taken from
        // networkId.
        cellInfo = DeviceUtils.getCellInfo(context);
        cell.put("CID", cellInfo.baseStationId);
        cell.put("LAC", cellInfo.networkId);
        analysis.put("cell", cell);
        // 是否有定位权限
        analysis.put("hasLocationPermission", DeviceUtils.hasCoarseLocationPermission(context));
        //是否有电话卡
        analysis.put("hasSimCard", DeviceUtils.hasSim(context));
        //是否有外部存储权限
        analysis.put("hasStoragePermission", DeviceUtils.hasStoragePermission(context));
        //是否正在充电
        analysis.put("isCharging", DeviceUtils.isCharging(context));
        //是否处于虚拟机中
        analysis.put("isInEmulator", DeviceUtils.isEmulator());
        //是否为双开应用
        analysis.put("isInVirtual", DeviceUtils.bindLocalSocket(DeviceInfo.getAppPackageName()));
        //是否已Root
        analysis.put("isRoot", DeviceUtils.isRootedDevice());
        //是否安装Xposed
        analysis.put("isXposedExist", DeviceUtils.isXposedInstalled());
        //qq最后修改时间
        analysis.put("qqLastModified", DeviceUtils.getQqFilesTime(context));
        //微信最后修改时间
        analysis.put("wxLastModified", DeviceUtils.getWeChatCacheTime(context));
        // analysis is nested inside device rather than placed at the root.
        deviceData.put("analysis", analysis);

        root.put("event_id", eventId);
        root.put("event_data", eventData);
        root.put("device", deviceData);

        if (free == true) {
            root.put("sign", AppDataInstance.getSHA1Signature());
        }

        // Returns plain JSON; callers are responsible for encryption.
        return JSON.toJSONString(root);
    }

    /**
     * Sends a general event log encrypted with CryptoUtil's default key. Its eventCount is always
     * empty, and the payload carries no signature.
     */
    public static void postEventLog(String eventId, String eventName, String eventValue, String eventLevel, String eventDescription, NetWorkInterface listener) {
        //离线状态不上传事件
        if (!HttpUtil.hasActiveConnection()) {
            // The listener is notified only on this offline path, with code -2. The network
            // outcome below is never passed to it, and a null listener is allowed.
            if (listener != null)
                listener.onFailed(-2, ResourceHelper.getString(R.string.tip_no_net));
            return;
        }
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String json_data = buildEvent(eventId, eventName, eventValue, "", eventLevel, eventDescription);
        try {
            // json_data is reused, so from here on it holds the hex ciphertext rather than JSON.
            json_data = CryptoUtil.bytesToHex(CryptoUtil.encrypt(json_data, CryptoUtil.getDefaultKey()));

            Map<String, String> posthash = new HashMap<>();
            posthash.put("data", json_data);
            String post_data = JSON.toJSONString(posthash);
            OkGo.<String>post("https://eventlog.example/eventlog/funnyvoice")
                    .retryCount(2)
                    .headers ("vapi", "1")
                    .headers("pkg", AppDataInstance.getAppParameterDean().bundleId)
                    .upString(post_data, mediaType)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            //接口请求成功
                        }

                        @Override
                        public void onError(Response<String> response) {

                            super.onError(response);
                            //接口请求失败
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
