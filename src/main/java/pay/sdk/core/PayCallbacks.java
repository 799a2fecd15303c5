package pay.sdk.core;

public final class PayCallbacks {

    /**
     * Keeps no reference to the callback, so nothing is delivered through it.
     */
    public static void register(PaySdk.PayResultCallback callback) {
    }
}
