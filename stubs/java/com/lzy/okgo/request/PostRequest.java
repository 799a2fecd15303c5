// Stand-in for the OkGo HTTP library, which no registry serves: a POST with headers and either
// form params or a raw body, sent through OkHttp and tried again retryCount times.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    private final Request.Builder builder;
    private final HttpParams params = new HttpParams();
    private boolean multipart;
    private RequestBody body;
    private int retryCount = OkGo.getInstance().getRetryCount();

    public PostRequest(String url) {
        builder = new Request.Builder().url(url);
    }

    public PostRequest<T> isMultipart(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    public PostRequest<T> retryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public PostRequest<T> headers(String name, String value) {
        if (value != null) builder.addHeader(name, value);
        return this;
    }

    public PostRequest<T> params(HttpParams params) {
        this.params.putAll(params);
        return this;
    }

    public PostRequest<T> upString(String text, MediaType type) {
        body = RequestBody.create(type, text);
        return this;
    }

    public void execute(StringCallback callback) {
        if (body == null && multipart) {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) form.addFormDataPart(e.getKey(), e.getValue());
            body = params.isEmpty() ? RequestBody.create(null, new byte[0]) : form.build();
        } else if (body == null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            body = form.build();
        }
        Request request = builder.post(body).build();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // If every try throws, onError gets code 0 and a null body with no exception attached,
            // whereas OkGo's error Response carries the exception that ended the call.
            Response<String> answer = new Response<>(0, null);
            for (int i = 0; i <= retryCount; i++) {
                try (okhttp3.Response r = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
                    answer = new Response<>(r.code(), r.body() != null ? r.body().string() : null);
                    break;
                } catch (IOException e) {
                    // tried again until retryCount is used up
                }
            }
            Response<String> result = answer;
            main.post(() -> {
                if (result.isSuccessful()) callback.onSuccess(result);
                else callback.onError(result);
            });
        }).start();
    }
}
