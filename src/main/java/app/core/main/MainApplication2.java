/*
 * Extends VipApplication with channel lookup, analytics setup and event reporting, driven by the
 * base class through its callbacks. onCreate turns off EasyHttp logging and initializes the audio
 * synthesizer. onInitFinished starts OAID retrieval and AppLog. onPayResult reports a purchase and
 * refreshes the view model. onPushTokenReceived reports a pending registration once. Purchase and
 * registration events go to Analytics and MobclickAgent, and also to GameReportHelper while
 * isGameReportEnabled returns true, which it always does here.
 */
package app.core.main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bytedance.hume.readapk.HumeSDK;
import com.pridelor.login.UserInfoManager;
import com.pridelor.paylibrary.net.data.GoPayData;
import com.pridelor.paylibrary.ui.PayExecuteActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import app.core.analytics.Analytics;
import app.audio.AudioSynthesizer;
import app.log.QLog;
import pay.sdk.core.PayDataStore;
import app.vip.MmkvSettings;
import app.vip.VipApplication;
import app.device.oaid.sdk.OaidCallback;
import app.device.oaid.sdk.OaidHelper;
import app.device.oaid.sdk.SdkInitializer;
import network.http.core.HttpManager;

public class MainApplication2 extends VipApplication {
    private static final String TAG = MainApplication2.class.getSimpleName();


    /**
     * Prefers the channel HumeSDK reads from the installed package. When that is null or empty it
     * falls back to the base class channel. initAppLog also passes this value to AppLog.
     */
    @Override
    public String getChannel() {
        QLog.debug("appChannel HumeSDK", "version:" + HumeSDK.getVersion());
        String channel = HumeSDK.getChannel(this);
        QLog.debug("appChannel HumeSDK", "appChannel:" + channel);
        String result = null;
        if (TextUtils.isEmpty(channel)) {
            result = super.getChannel();
        } else {
            QLog.debug("appChannel", "appChannel:" + channel);
            result = channel;
        }
        return result;
    }

    @Override
    public void onInitDone() {
        // Posting rather than setting lets refreshEvent observers get the change on the main
        // thread, whichever thread calls this.
        getAppViewModel().refreshEvent.postValue(Boolean.TRUE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Turns off the EasyHttp log channel right after base setup, before the audio synthesizer
        // is initialized with this context.
        HttpManager.getInstance().setLogEnabled("EasyHttp", false);
        AudioSynthesizer.init(this);
    }

    @Override
    public void onPayResult(String module, PayExecuteActivity.VipItem payInfo) {
        // Base handling runs first, then the purchase is reported from the stored pay data, then
        // observers are told to refresh.
        super.onPayResult(module, payInfo);
        reportPurchase(module, payInfo);
        getAppViewModel().refreshEvent.postValue(Boolean.TRUE);
    }



    @Override
    public void onPushTokenReceived(String token) {
        super.onPushTokenReceived(token);
        // A push token arriving is the point where the pending registration flag is checked and
        // reported.
        checkAndReportRegister();
    }

    @Override
    public void onInitFinished() {
        super.onInitFinished();
        // isGameReportEnabled always returns true here, so OAID and AppLog start as soon as base
        // initialization finishes.
        if (isGameReportEnabled()) {
            initOaid();
            initAppLog();
        }
    }

    /**
     * Gates both the AppLog setup and the GameReportHelper events; a subclass can override it to
     * turn them off.
     */
    public boolean isGameReportEnabled() {
        return true;
    }

    public boolean isAdEnabled() {
        return true;
    }

    private void initOaid() {
        // The OAID SDK is pre-initialized and then initialized before the asynchronous lookup.
        // Both outcomes are only logged, at error level, and the value is not stored.
        SdkInitializer.preInit(this);
        SdkInitializer.init(this);
        // 获取OAID的异步方法
        OaidHelper.getOaid(this, new OaidCallback() {
            @Override
            public void onSuccess(String oaid) {
                // 获取OAID成功的回调
                QLog.error(getTag(), "oaid:" + oaid);
            }

            @Override
            public void onError(Exception exception) {
                // 获取OAID失败的回调
                QLog.error(getTag(), "oaid:" + exception.getMessage());
            }
        });
    }

    public static String getTag() {
        return TAG;
    }
    private static final String APP_LOG_APP_ID = "YOUR_APPLOG_APP_ID";

    private void initAppLog() {
        //配置 AppLog AppID
        String channel = getChannel();
        // AppLog is keyed by the app ID constant and the result of getChannel, so the HumeSDK
        // channel wins when present.
        final InitConfig config = new InitConfig(APP_LOG_APP_ID, channel);
        //配置 AppLog 上报域名选项
        config.setUriConfig(0);
        //配置 AppLog 日志接口
        config.setLogger(new ILogger() {
            @Override
            public void log(String msg, Throwable e) {
                QLog.debug("AppLog", msg, e);
            }
        });
        config.setEnablePlay(true);
        //开启A/B TEST功能
        config.setAbEnable(true);
        //激活AppLog
        config.setAutoStart(true);
        //初始化 AppLog
        AppLog.init(this, config);

        // Every activity's resume and pause are forwarded to AppLog; the other lifecycle events
        // are ignored.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                AppLog.onResume(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                AppLog.onPause(activity);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    /**
     * Builds one purchase event from the pay data held by PayDataStore, and returns without
     * reporting if there is none. The order number comes from the pre-order if present, otherwise
     * from the order, otherwise it stays null.
     */
    private void reportPurchase(String payTypeName, PayExecuteActivity.VipItem amount) {
        GoPayData goPayData = PayDataStore.getInstance().getGoPayData();
        if (goPayData == null) {
            return;
        }
        GoPayData.Product product = goPayData.getProduct();
        GoPayData.Order order = goPayData.getOrder();
        GoPayData.Order preOrder = goPayData.getPreOrder();
        String orderID = null;
        if (preOrder != null) {
            orderID = preOrder.getOrderNum();
        } else if (order != null) {
            orderID = order.getOrderNum();
        }
        String productId = product.getName();
        String productName = amount.getTitle();
        String buyInfo = product.getBuyInfo();
        String priceStr = amount.getPrice();
        String priceFloatStr = priceStr;
        // The displayed price loses its currency sign, is parsed as a float and is then truncated:
        // "¥29.90" becomes "29.90" and then 29. An empty or null price becomes 0. Text that is
        // still not a number makes parseFloat throw NumberFormatException.
        if (TextUtils.isEmpty(priceStr)) {
            priceFloatStr = "0";
        } else {
            priceFloatStr = priceStr.replace("¥", "");
        }
        int price = (int)Float.parseFloat(priceFloatStr);
        QLog.debug("AppLog", "buyInfo:" + buyInfo);
        QLog.debug("AppLog", "productName:" + productId);
        QLog.debug("AppLog", "orderNumber:" + orderID);
        QLog.debug("AppLog", "payType:" + payTypeName);
        QLog.debug("AppLog", "price:" + price);
        if (isGameReportEnabled()) {
            // GameReportHelper gets the truncated integer price with a fixed count of 1.
            // trackPurchase below gets the currency sign plus the untruncated string, such as
            // "¥29.90".
            GameReportHelper.onEventPurchase(productId, productName, orderID, 1, payTypeName, "¥", true, price);
        }
        trackPurchase(productId, productName, orderID, String.valueOf(1), payTypeName, "¥" + priceFloatStr);
    }


    /**
     * Sends the same register event, carrying the login type, to both analytics back ends.
     */
    private static void reportRegister(String loginType) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginType", loginType);
        Analytics.trackEventWithData(getInstance(), EVENT_REGISTER, params);
        MobclickAgent.onEventObject(getInstance(), EVENT_REGISTER, params);
    }

    /**
     * Reports registration only while the stored registered flag is set, then clears it. A later
     * token callback therefore does not report the same registration again.
     */
    private void checkAndReportRegister() {
        String TAG = getTag();
        QLog.debug(TAG, "register report");
        boolean isRegister = MmkvSettings.getInstance().isRegistered();
        QLog.debug(TAG, "register:" + isRegister);
        if (isRegister) {
            String userLoginType = UserInfoManager.getInstance().getLoginType();
            QLog.debug(TAG, "register userLoginType:" + userLoginType);
            if (isGameReportEnabled()) {
                GameReportHelper.onEventRegister(userLoginType, true);
            }
            reportRegister(userLoginType);
            MmkvSettings.getInstance().clearRegister();
            QLog.debug(TAG, "register report 成功");
        }
    }

    public static final String EVENT_PURCHASE = "purchase";
    public static final String EVENT_REGISTER = "register";
    /**
     * Sends one purchase event, with the six values under fixed keys, to both Analytics and
     * MobclickAgent.
     */
    public static void trackPurchase(String productName, String tradeType, String tradeNumber, String tradeCount, String tradeMethod, String tradeAmount) {
        Map<String, Object> params = new HashMap<>();
        params.put("productName", productName);
        params.put("productType", tradeType);
        params.put("orderNumber", tradeNumber);
        params.put("purchaseCount", tradeCount);
        params.put("payType", tradeMethod);
        params.put("price", tradeAmount);
        Analytics.trackEventWithData(getInstance(), EVENT_PURCHASE, params);
        MobclickAgent.onEventObject(getInstance(), EVENT_PURCHASE, params);
    }
}
