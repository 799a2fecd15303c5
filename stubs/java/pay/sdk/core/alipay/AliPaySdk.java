// Plain stand-in for the Alipay SDK and its wrapper, which are not served: only the members the app calls; every payment answers cancelled, so nothing gets paid.
package pay.sdk.core.alipay;

import android.app.Activity;

public class AliPaySdk {
    private static final AliPaySdk INSTANCE = new AliPaySdk();

    public static AliPaySdk getInstance(Activity activity) {
        return INSTANCE;
    }

    public void pay(String orderInfo, PayCallback callback) {
        callback.onPayCancel("Alipay is not available");
    }

    public interface PayCallback {
        void onPaySuccess();

        void onPayError(int code, String message);

        void onPayCancel(String message);
    }
}
