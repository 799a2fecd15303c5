// Plain stand-in for the OAID helper SDK, which is not served: only the members the app calls; it asks the OAID SDK stand-in (com.bun.miitmdid).
package app.device.oaid.sdk;

public interface OaidCallback {
    void onSuccess(String oaid);

    void onError(Exception exception);
}
