// Plain stand-in for the Baidu speech-recognition service, which cannot be reached here: only the members the app calls; it recognises nothing.
package app.speech;

public interface StringCallback2 {
    void onSuccess(String response);

    void onError(Exception e);
}
