/*
 * Supplies configuration values that fall back to built-in defaults when a field is null or empty.
 * Each getter takes an int flag. The version, response-type and type getters pick a default by
 * flag and store it in the field, so later calls return that stored value whatever flag is passed.
 * The host, base URL and secret key getters instead return a freshly decrypted constant on each
 * call without storing it. A setter given null or an empty string brings the fallback back.
 */
package quicklogin.sdk.auth.model;

import android.text.TextUtils;

import quicklogin.sdk.auth.support.AES;
import quicklogin.sdk.auth.support.AppUtils;

/**
 * <pre>
 *     desc   : 配置信息默认值
 * </pre>
 */
public class ConfigDefaults {

    private String host;
    private String baseUrl;
    private String type;
    private String responseType;
    private String configVersion;
    private String sdkVersion;
    private String appVersion;
    private String userAgent;
    private String secretKey;

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    /**
     * When no key is set, the flag is passed to AES.decryptKey along with a built-in constant. The
     * result is not stored, so the decryption repeats on every call until setSecretKey supplies a
     * value.
     */
    public String getSecretKey(int flag) {
        if (TextUtils.isEmpty(secretKey)) {
            return AES.decryptKey("74D4A5DC03AE43570DB282EEF7837B92", flag);
        }
        return secretKey;
    }

    /**
     * Example: with no version set, flag 2 stores and returns "2.0", and a later call with flag 3
     * still gets "2.0" because the field is no longer empty. A flag outside 0 to 3 matches no
     * case, so the field is returned as it was.
     */
    public String getSdkVersion(int flag) {
        if (TextUtils.isEmpty(sdkVersion)) {
            switch (flag) {
                case 3:
                    sdkVersion = "v4.0";
                    return sdkVersion;
                case 2:
                    sdkVersion = "2.0";
                    return sdkVersion;
                case 1:
                    sdkVersion = "1.5";
                    return sdkVersion;
                case 0:
                    sdkVersion = "1.0";
            }

            return sdkVersion;
        }
        return sdkVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * The flag is ignored here; an empty field defers to AppUtils.getAppVersion() on every call,
     * and that result is not stored.
     */
    public String getAppVersion(int flag) {
        if (TextUtils.isEmpty(appVersion)) {
            return AppUtils.getAppVersion();
        }
        return appVersion;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * The host fallback comes from AES.decrypt rather than AES.decryptKey and, like the secret
     * key, is recomputed on each call.
     */
    public String getHost(int flag) {
        if (TextUtils.isEmpty(host)) {
            return AES.decrypt("2818E6AEFA3AE39978A001C35C8A39B1", flag);
        }
        return host;
    }

    /**
     * Storage works as in getSdkVersion: once any of flags 0 to 3 has filled the field, that value
     * sticks for all later flags.
     */
    public String getConfigVersion(int flag) {
        if (TextUtils.isEmpty(configVersion)) {
            switch (flag) {
                case 3:
                    configVersion = "30100";
                    return configVersion;
                case 2:
                    configVersion = "3";
                    return configVersion;

                case 1:
                    configVersion = "20200";
                    return configVersion;
                case 0:
                    configVersion = "1.0";
            }

            return configVersion;
        }
        return configVersion;
    }

    /**
     * Flags 3 and 2 share one branch through fall-through and both store "jsonp". Flag 0 is the
     * last case, so it needs no break to leave the switch.
     */
    public String getResponseType(int flag) {
        if (TextUtils.isEmpty(responseType)) {
            switch (flag) {
                case 3:
                case 2:
                    responseType = "jsonp";
                    break;
                case 1:
                    responseType = "json";
                    break;
                case 0:
                    responseType = "1.0";
            }

            return responseType;
        }
        return responseType;
    }

    /**
     * Unlike the other getters, an unset user agent is never stored and comes back as an empty
     * string rather than null.
     */
    public String getUserAgent(int flag) {
        if (TextUtils.isEmpty(userAgent)) {
            return "";
        }
        return userAgent;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Flags 0 and 1 store "3" and flags 2 and 3 store "1"; any other flag leaves the field
     * unchanged and returns it.
     */
    public String getType(int flag) {
        if (TextUtils.isEmpty(type)) {
            if (flag == 0 || flag == 1) {
                type = "3";
            } else if (flag == 2 || flag == 3) {
                type = "1";
            }
            return type;
        }
        return type;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    /**
     * The fallback passes the same constant that getSecretKey uses, but through AppUtils.decrypt
     * instead of AES.decryptKey, so the two defaults come from one input via different helpers.
     */
    public String getBaseUrl(int flag) {
        if (TextUtils.isEmpty(baseUrl)) {
            return AppUtils.decrypt("74D4A5DC03AE43570DB282EEF7837B92", flag);
        }
        return baseUrl;
    }
}
