/*
 * Encodes strings for URLs with URLEncoder and byte arrays as single-line Base64, returning an
 * empty string for null or empty input.
 */
package zallenor.ytdy.epdpdpaay.epdpdpaay;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlCodec {

    public static String urlEncodeUtf8(String str) {
        return urlEncode(str, "UTF-8");
    }

    public static String urlEncode(String str, String enc) {
        if (str != null && str.length() != 0) {
            try {
                return URLEncoder.encode(str, enc);
            } catch (UnsupportedEncodingException e) {
                // An unsupported encoding name surfaces as an AssertionError instead of a checked
                // exception.
                throw new AssertionError(e);
            }
        }
        return "";
    }

    public static String encodeBase64(byte[] data) {
        if (data == null || data.length == 0)
            return "";
        return Base64.encodeToString(data,Base64.NO_WRAP);
    }
}
