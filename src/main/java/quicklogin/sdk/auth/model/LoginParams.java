/*
 * Mutable bundle of the values for one login request: app key, device id, signature, nonce, client
 * id and token. Each field is set and read on its own with no checks. A field that was never set
 * reads back as null.
 */
package quicklogin.sdk.auth.model;

public class LoginParams {
    private String appKey;
    private String deviceId;
    private String signature;
    private String nonce;
    private String clientId;
    private String token;

    public String getAppKey() {
        return appKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getClientId() {
        return clientId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getNonce() {
        return nonce;
    }
}
