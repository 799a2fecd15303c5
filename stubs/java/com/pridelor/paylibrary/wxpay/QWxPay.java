// Plain stand-in for WeChat pay and its wrapper, which are not served: only the members the app calls; every payment answers cancelled, so nothing gets paid, unless a test's own call sets the next one to succeed.
package com.pridelor.paylibrary.wxpay;

import android.app.Activity;

public class QWxPay {
    private static final QWxPay INSTANCE = new QWxPay();
    private static boolean nextPaymentSucceeds;

    public static QWxPay getInstance(Activity activity) {
        return INSTANCE;
    }

    /** For a test's own call only: the next payment answers success (the server's status still decides). */
    public static void setNextPaymentSucceeds(boolean succeeds) {
        nextPaymentSucceeds = succeeds;
    }

    public void toWxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign, WxPayListener listener) {
        if (nextPaymentSucceeds) {
            nextPaymentSucceeds = false;
            listener.onPaySuccess();
            return;
        }
        listener.onPayCancel("WeChat pay is not available");
    }

    public interface WxPayListener {
        void onPaySuccess();

        void onPayError(int code, String message);

        void onPayCancel(String message);
    }
}
