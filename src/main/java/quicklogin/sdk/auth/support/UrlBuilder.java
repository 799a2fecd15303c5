/*
 * Builds request URLs and device identifiers for the login flow. buildUrl packs the device id, a
 * fixed SDK version, an operator id, an app id and optional extra args into JSON. It encrypts that
 * JSON with the key from KeyProvider and appends it to the URL. buildDeviceId prefixes a cached
 * phone id with a code derived from the operator id, or returns a random hashed id when either
 * input is missing.
 */
package quicklogin.sdk.auth.support;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

import org.json.JSONObject;

import quicklogin.sdk.core.util.Encryptor;
import quicklogin.sdk.core.util.KeyProvider;
import quicklogin.sdk.core.util.PrefixUtils;
import quicklogin.sdk.core.util.VoiceFeature;

/**
 * <pre>
 *     desc   : URL 构建
 * </pre>
 */
public class UrlBuilder {

    /**
     * 在 URL 后拼接加密后的参数
     *
     * @param context 上下文
     * @param url     原 URL
     * @return 拼接后的 URL,出错时返回原 URL
     */
    public static String buildUrl(Context context, String url, String APPID, String op_id, String args) {
        JSONObject data = new JSONObject();
        try {
            data.put("did", DeviceUtils.getDeviceId(context));
            data.put("sv", "1.0.33.1");
            data.put("oid", op_id);
            data.put("t", APPID);
            data.put("p", "1");
            if (!TextUtils.isEmpty(args)) {
                data.put("a", args);
            }
            String body = Encryptor.encrypt(data.toString(), KeyProvider.getInstance(context).getKey());
            // The result is url + "&" + the encrypted text; no "?" is added, so the URL's own
            // query form is kept as given.
            body = url + "&" + body;
            return body;
        } catch (Exception e) {
            // 出错时返回原 URL
        }
        // Any exception from the device id lookup, JSON building or encryption ends here, and the
        // unmodified url is returned.
        return url;
    }


    public static String buildDeviceId(String cachePhoneId, String op_id) {
        if (TextUtils.isEmpty(cachePhoneId) || TextUtils.isEmpty(op_id)) {
            // Each call with a missing input yields a different id: an upper-cased hash of a fresh
            // random UUID, followed by "F".
            return VoiceFeature.hash(UUID.randomUUID().toString()).toUpperCase() + "F";
        }
        // Example: op_id "****12" becomes "12" and then 12 before the prefix lookup. A non-numeric
        // remainder makes parseInt throw NumberFormatException, which this method does not catch.
        String suffix = PrefixUtils.getPrefix(Integer.parseInt(op_id.replace("****", "")));
        // A 4-character prefix gets "F" appended; prefixes of any other length are used as
        // returned.
        if (suffix.length() == 4) {
            suffix += "F";
        }
        return suffix + cachePhoneId;
    }
}
