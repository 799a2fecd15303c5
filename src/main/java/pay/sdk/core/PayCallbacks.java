package pay.sdk.core;

public final class PayCallbacks {

    /**
     * Keeps no reference to the callback, so nothing is delivered through it.
     */
    public static void register(PaySdk.PayResultCallback callback) {
    }

    /**
     * Tells the callback set on PaySdk that a payment succeeded; the page's own callback that
     * reports it is not called back.
     */
    public static void notifyPaySuccess(PaySdk.PayResultCallback from) {
        PaySdk.PayResultCallback callback = PaySdk.getInstance().getPayResultCallback();
        if (callback != null && callback != from) {
            callback.onPaySuccess();
        }
    }
}
