/*
 * Runs one asynchronous speech recognition of a WAV file: start fetches an access token using the
 * configured API and secret keys, then sends the token and audioPath to the recognition client.
 * The first entry of the response's result array is reported as the transcript. Every outcome,
 * success or failure, is posted to the main looper before reaching callback, and nothing is posted
 * when callback is null.
 */
package app.audio;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sound.lib.speech.config.AiConfig;
import app.speech.BaiduSpeechClient;
import app.speech.StringCallback2;
import app.log.QLog;

public class SpeechRecognitionTask {

    private static final String TAG = "deyeetaed";

    public interface SpeechCallback {
        void onSuccess(String text);
        void onError(Exception e);
    }

    /**
     * Read only once the token arrives, so a change before then still takes effect.
     */
    public String audioPath;

    public SpeechRecognitionTask(String wavPath, SpeechCallback listener) {
        audioPath = wavPath;
        callback = listener;
    }

    /**
     * Chains the two network calls: the recognition request is made only inside the token
     * callback, and a failure at either stage goes to reportError.
     */
    private void recognizeAudio() {
        fetchToken(new StringCallback2() {
            @Override
            public void onSuccess(String response) {
                BaiduSpeechClient.recognize(response, audioPath, new StringCallback2() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString throws if err_no is absent, which lands in the catch as an
                            // error; its value is only logged, and success is decided by the
                            // result array alone.
                            String error = object.getString("err_no");
                            String msg = object.optString("err_msg");
                            QLog.debug(getTag(), "error: " + error + ", msg: " + msg);
                            JSONArray jsonArray = object.getJSONArray("result");
                            // A missing result array throws JSONException; an empty one is
                            // reported as an error.
                            if (jsonArray.length() > 0) {
                                String text = jsonArray.get(0).toString();
                                QLog.debug(getTag(), "result : " + text);
                                reportResult(SpeechRecognitionTask.this, text);
                            } else {
                                reportError(SpeechRecognitionTask.this, new Exception("resultJsonArray.length <= 0"));
                            }
                        } catch (JSONException exception) {
                            reportError(SpeechRecognitionTask.this, exception);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        reportError(SpeechRecognitionTask.this, e);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                reportError(SpeechRecognitionTask.this, e);
            }
        });
    }

    /**
     * A non-empty "error" field in the token response is treated as a key failure with the JSON in
     * the message; a missing access_token throws and is caught as an error. A null listener
     * silently drops the outcome.
     */
    private void fetchToken(StringCallback2 listener) {
        BaiduSpeechClient.fetchAccessToken(AiConfig.getInstance().getApiKey(), AiConfig.getInstance().getSecretKey(), new StringCallback2() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String error = object.optString("error");
                    if (error == null || error.isEmpty()) {
                        String mToken = object.getString("access_token");
                        if (listener != null) {
                            listener.onSuccess(mToken);
                        }
                    } else {
                        if (listener != null) {
                            listener.onError(new Exception("appkey secretKey 错误, error:" + error + ", json is" + json));
                        }
                    }
                } catch (Exception exception) {
                    if (listener != null) {
                        listener.onError(exception);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * Builds a Handler on the main looper each time, so callback runs on the main thread whichever
     * thread the client replies on.
     */
    private void postError(Exception e) {
        if (callback != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> SpeechRecognitionTask.this.dispatchError(e));
        }
    }

    private void postResult(String text) {
        if (callback != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> SpeechRecognitionTask.this.dispatchResult(text));
        }
    }

    public static String getTag() {
        return TAG;
    }

    private void dispatchError(Exception e) {
        callback.onError(e);
    }

    private void dispatchResult(String text) {
        callback.onSuccess(text);
    }

    /**
     * Static bridges used by the anonymous callbacks to reach the private post methods.
     */
    public static void reportResult(SpeechRecognitionTask task, String text) {
        task.postResult(text);
    }

    public static void reportError(SpeechRecognitionTask task, Exception e) {
        task.postError(e);
    }

    /**
     * Each call starts a fresh token fetch and recognition; repeated calls are not prevented.
     */
    public void start() {
        recognizeAudio();
    }

    /**
     * Set by the constructor; when null, results and errors are dropped, since postResult and
     * postError check it before posting.
     */
    public SpeechCallback callback;
}
