// Plain stand-in for the JiGuang one-click login SDK, which is not served: only the members the app calls; one-click login is never available.
package cn.jiguang.verifysdk.api;

import android.content.Context;

/** Every request answers that one-click login is unavailable, so the callers take their fallback. */
public class JVerificationInterface {
    static final int UNAVAILABLE = -1;
    static final String MESSAGE = "one-click login is not available here";

    public static void setDebugMode(boolean debug) {
    }

    /** Reached by reflection from LoginManager. */
    public static void setControlWifiSwitch(boolean control) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        callback.onResult(UNAVAILABLE, MESSAGE);
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(UNAVAILABLE, MESSAGE);
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        listener.onResult(UNAVAILABLE, MESSAGE, "");
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        loginAuth(context, autoFinish, listener);
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void dismissLoginAuthActivity() {
    }
}
