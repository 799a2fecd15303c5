// Stand-in for the OkGo HTTP library, which no registry serves: an answer's code and body.
package com.lzy.okgo.model;

public class Response<T> {
    private final int code;
    private final T body;

    public Response(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public int code() {
        return code;
    }

    public T body() {
        return body;
    }
}
