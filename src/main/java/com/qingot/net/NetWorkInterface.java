package com.qingot.net;

/**
 * Answer of an old-app request: the response body, or a code and a message.
 */
public interface NetWorkInterface {
    void onSuccess(String result);

    void onFailed(int code, String message);
}
