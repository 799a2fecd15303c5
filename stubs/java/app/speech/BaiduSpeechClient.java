// Plain stand-in for the Baidu speech-recognition service, which cannot be reached here: only the members the app calls; it recognises nothing.
package app.speech;

/** The token is granted, and every recognition answers with an empty result list. */
public class BaiduSpeechClient {

    public static void fetchAccessToken(String apiKey, String secretKey, StringCallback2 callback) {
        callback.onSuccess("{\"access_token\":\"stand-in\"}");
    }

    public static void recognize(String token, String audioPath, StringCallback2 callback) {
        callback.onSuccess("{\"err_no\":0,\"result\":[]}");
    }
}
