// Plain stand-in for WeChat pay and its wrapper, which are not served: only the members the app calls; every payment answers cancelled, so nothing gets paid.
package com.pridelor.paylibrary.wxpay;

import android.app.Activity;

public class QWxPay {
    private static final QWxPay INSTANCE = new QWxPay();

    public static QWxPay getInstance(Activity activity) {
        return INSTANCE;
    }

    public void toWxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign, WxPayListener listener) {
        listener.onPayCancel("WeChat pay is not available");
    }

    public interface WxPayListener {
        void onPaySuccess();

        void onPayError(int code, String message);

        void onPayCancel(String message);
    }
}
