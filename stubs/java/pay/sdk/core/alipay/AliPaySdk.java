// Plain stand-in for the Alipay SDK and its wrapper, which are not served: only the members the app calls; every payment answers cancelled, so nothing gets paid, unless a test's own call sets the next one to succeed.
package pay.sdk.core.alipay;

import android.app.Activity;

public class AliPaySdk {
    private static final AliPaySdk INSTANCE = new AliPaySdk();
    private static boolean nextPaymentSucceeds;

    public static AliPaySdk getInstance(Activity activity) {
        return INSTANCE;
    }

    /** For a test's own call only: the next payment answers success (the server's status still decides). */
    public static void setNextPaymentSucceeds(boolean succeeds) {
        nextPaymentSucceeds = succeeds;
    }

    public void pay(String orderInfo, PayCallback callback) {
        if (nextPaymentSucceeds) {
            nextPaymentSucceeds = false;
            callback.onPaySuccess();
            return;
        }
        callback.onPayCancel("Alipay is not available");
    }

    public interface PayCallback {
        void onPaySuccess();

        void onPayError(int code, String message);

        void onPayCancel(String message);
    }
}
