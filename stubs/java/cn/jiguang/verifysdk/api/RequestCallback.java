// Plain stand-in for the JiGuang one-click login SDK, which is not served: only the members the app calls; one-click login is never available.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T result);
}
