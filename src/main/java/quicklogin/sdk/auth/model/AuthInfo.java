/*
 * Mutable holder for an app id and its secret; both fields stay null until their setters run, and
 * no value is checked.
 */
package quicklogin.sdk.auth.model;

public class AuthInfo {
    private String appId;
    private String secret;

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getSecret() {
        return secret;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
