package app.account.callback;

/**
 * Receives the push token once the push service has registered the device.
 */
public interface PushTokenCallback {
    void onSuccess(String token);
}
