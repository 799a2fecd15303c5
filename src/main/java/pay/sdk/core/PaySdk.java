/*
 * Holds process-wide pay settings in one lazily created instance: two X5WebView references, a log
 * flag, a test-mode flag, a finish listener and a result callback, each stored by a plain setter
 * and read back by its getter. init forwards to initSdk with an empty app key. initSdk initializes
 * PayCoreManager, then runs PayLoader.loadAll and logs the elapsed time.
 */
package pay.sdk.core;

import android.content.Context;

import com.pridelor.paylibrary.ui.PayExecuteActivity;

import payment.base.PayCoreManager;
import logging.core.log.AdLogger;
import qcom.common.web.X5WebView;

public class PaySdk {
    private PaySdk() {

    }

    private X5WebView uiWebView;

    public X5WebView getPayWebView() {
        return payWebView;
    }

    private X5WebView payWebView;

    public boolean getLogEnabled() {
        return logEnabled;
    }

    private boolean logEnabled;


    private PayFinishListener payFinishListener;

    public PayFinishListener getPayFinishListener() {
        return payFinishListener;
    }


    /**
     * The holder class is initialized only on the first getInstance call, so the instance is built
     * then. JVM class initialization guarantees a single instance across threads.
     */
    private static class SingletonHolder {
        private static final PaySdk instance = new PaySdk();

        private SingletonHolder() {
        }

        public static PaySdk get() {
            return instance;
        }
    }

    public static PaySdk getInstance() {
        return SingletonHolder.get();
    }

    public PayResultCallback getPayResultCallback() {
        return payResultCallback;
    }

    private PayResultCallback payResultCallback;
    /**
     * 测试模式
     */
    private boolean testMode;


    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }


    public void setPayResultCallback(PayResultCallback payResultCallback) {
        this.payResultCallback = payResultCallback;
    }

    public X5WebView getUiWebView() {
        return uiWebView;
    }

    public void setPayFinishListener(PayFinishListener payFinishListener) {
        this.payFinishListener = payFinishListener;
    }

    public void setUiWebView(X5WebView uiWebView) {
        this.uiWebView = uiWebView;
    }


    /**
     * 初始化，集成支付核心sdk
     */
    public void init(Context context) {
        // Passes an empty string as the app key.
        initSdk(context, "");
    }


    public void setLogEnabled(boolean b) {
        this.logEnabled = b;
    }


    public void setPayWebView(X5WebView payWebView) {
        this.payWebView = payWebView;
    }


    public boolean isTestMode() {
        return testMode;
    }

    public interface PayFinishListener {
        void onFinish();
    }

    /**
     * Measures time in milliseconds but logs the duration in whole seconds by integer division: a
     * 1500 ms start-up logs 1s, and anything under 1000 ms logs 0s.
     */
    public void initSdk(Context context, String app_key) {
        long startTime = System.currentTimeMillis();
        AdLogger.info("" + "支付sdk时间初始化开始，时间为：" + (startTime));
        PayCoreManager.getInstance().init(context, "", app_key);
        PayLoader.loadAll(null);
        long endTime = System.currentTimeMillis();
        AdLogger.info("" + "支付sdk时间初始化结束，时间为：" + (endTime));
        AdLogger.info("" + "支付sdk时间初始化时间为：" + ((endTime - startTime) / 1000) + "s");
    }

    /**
     * 结束回调
     */
    public interface PayResultCallback {
        void onPaySuccess();

        void onPayResult(String enterType, PayExecuteActivity.VipItem payResult);
    }
}
