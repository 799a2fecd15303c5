/*
 * Builds and runs one HTTP call for ApiClient. The setters fill in the params, headers, timeouts,
 * interceptors and save target, then execute turns them into an OkHttp call through newCall and
 * enqueues it. newCall reads HttpManager's common params, headers, client and interceptors at that
 * moment, so a later change on the manager does not reach a call already made. Answers are parsed
 * or saved on OkHttp's thread, and every callback method is posted to the main thread.
 */
package network.http.core.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import network.http.core.HttpManager;
import network.http.core.callback.ApiCallback;
import network.http.core.callback.DownloadCallback;
import network.http.core.error.ApiException;
import network.http.core.model.HttpHeaders;
import network.http.core.model.QApiResult;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One GET or POST. GET sends the params in the query, POST as a form (or as JSON for request
 * type 1). A failed connection is tried again retryCount times.
 */
public class ApiRequest {
    /**
     * Handler on the main looper; every callback below is posted through it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();
    private final String path;
    private final boolean post;
    /**
     * TreeMap keeps params sorted by name, so query, form and JSON fields go out in alphabetical
     * order whatever order they were added in; a repeated name keeps the last value.
     */
    private final TreeMap<String, String> params = new TreeMap<>();
    private final HttpHeaders headers = new HttpHeaders();
    private final List<Interceptor> interceptors = new ArrayList<>();
    /**
     * Counts retries after the first try, so 3 means up to 4 attempts; see the retry interceptor
     * in newCall.
     */
    private int retryCount = 3;
    private int requestType;
    /**
     * A timeout of 0 (the default) or less leaves the manager client's own value in place.
     */
    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;
    private String savePath;
    private String saveName;

    public ApiRequest(String path, boolean post) {
        this.path = path;
        this.post = post;
    }

    public ApiRequest addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public ApiRequest param(String key, String value) {
        return addParam(key, value);
    }

    public ApiRequest header(String key, String value) {
        // HttpHeaders ignores a null value, so header(name, null) changes nothing.
        headers.put(key, value);
        return this;
    }

    public ApiRequest retryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public ApiRequest setRetry(int retryCount) {
        return retryCount(retryCount);
    }

    /**
     * 0 sends a POST's params as a form, 1 as a JSON object.
     */
    public ApiRequest setRequestType(int requestType) {
        this.requestType = requestType;
        return this;
    }

    public ApiRequest connectTimeout(long millis) {
        connectTimeout = millis;
        return this;
    }

    public ApiRequest readTimeout(long millis) {
        readTimeout = millis;
        return this;
    }

    public ApiRequest writeTimeout(long millis) {
        writeTimeout = millis;
        return this;
    }

    public ApiRequest setConnectTimeout(long millis) {
        return connectTimeout(millis);
    }

    public ApiRequest setReadTimeout(long millis) {
        return readTimeout(millis);
    }

    public ApiRequest setWriteTimeout(long millis) {
        return writeTimeout(millis);
    }

    public ApiRequest addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public ApiRequest savePath(String dir) {
        savePath = dir;
        return this;
    }

    public ApiRequest saveName(String name) {
        saveName = name;
        return this;
    }

    public Call enqueue(ApiCallback<?, ?> callback) {
        // enqueue and submit both reach the raw-typed execute below, which reads the result type
        // from the callback's subclass.
        return execute(callback);
    }

    public Call submit(ApiCallback<?, ?> callback) {
        return execute(callback);
    }

    /**
     * Parses the answer as the callback's result type and hands over its data, or an
     * ApiException, on the main thread.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Call execute(ApiCallback callback) {
        Call call = newCall();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Connection failures, timeouts and cancellations arrive here once the retries are
                // used up, and are reported as NETWORK_ERROR (1002) with the IOException's
                // message.
                fail(callback, new ApiException(ApiException.NETWORK_ERROR, e.getMessage()));
            }

            @Override
            public void onResponse(Call c, Response response) {
                // try-with-resources closes the body on every path, including the early return.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status is reported with the HTTP status itself as the code,
                        // for example 404 with its reason phrase, and the body is not parsed.
                        fail(callback, new ApiException(response.code(), response.message()));
                        return;
                    }
                    // Gson parses into the R of the callback's subclass and returns null for an
                    // empty body, which the next check catches.
                    QApiResult result = GSON.fromJson(body.string(), callback.getResultType());
                    if (result == null) {
                        fail(callback, new ApiException(ApiException.PARSE_ERROR, "empty answer"));
                    } else if (!result.isOk()) {
                        // A parsed answer whose code is not 0 fails with the server's values; for
                        // example {"code":5,"msg":"x"} arrives as an ApiException with code 5 and
                        // message x.
                        fail(callback, new ApiException(result.getCode(), result.getMsg()));
                    } else {
                        MAIN.post(() -> callback.onSuccess(result.getData()));
                    }
                } catch (Exception e) {
                    // Any other exception, such as malformed JSON or a failure while reading the
                    // body, becomes PARSE_ERROR (1001).
                    fail(callback, new ApiException(ApiException.PARSE_ERROR, e.getMessage()));
                }
            }
        });
        return call;
    }

    private void fail(ApiCallback<?, ?> callback, ApiException e) {
        MAIN.post(() -> callback.onError(e));
    }

    /**
     * Saves the answer as savePath/saveName (the app's cache directory and the URL's last
     * segment when not set), reporting progress as it goes.
     */
    public Call execute(DownloadCallback callback) {
        // onStart is posted before the call is enqueued, so it runs before any progress or result
        // callback.
        MAIN.post(callback::onStart);
        Call call = newCall();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                MAIN.post(() -> callback.onError(new ApiException(ApiException.NETWORK_ERROR, e.getMessage())));
            }

            @Override
            public void onResponse(Call c, Response response) {
                String dir = savePath != null ? savePath : HttpManager.getInstance().getApplication().getCacheDir().getPath();
                File file = new File(dir, saveName != null ? saveName : call.request().url().pathSegments().get(call.request().url().pathSize() - 1));
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // Thrown so that a non-2xx status goes through the same cleanup and error
                        // report below, with the status as its code.
                        throw new IOException("HTTP " + response.code());
                    }
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length; then done is never true
                    // in update, and only onComplete marks the end.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Copied into a final local for the posted lambda. For example, a
                            // 20000-byte body read as 8192, 8192 and 3616 bytes gives updates of
                            // 8192, 16384 and 20000, and only the last has done set to true.
                            long progress = done;
                            MAIN.post(() -> callback.update(progress, total, progress == total));
                        }
                    }
                    MAIN.post(() -> callback.onComplete(file.getPath()));
                } catch (IOException e) {
                    // A partly written file is removed; the error code is response.code(), so a
                    // read failure after a 200 status reports 200.
                    file.delete();
                    MAIN.post(() -> callback.onError(new ApiException(response.code(), e.getMessage())));
                }
            }
        });
        return call;
    }

    private Call newCall() {
        HttpManager manager = HttpManager.getInstance();
        // Stays null when no base URL is set; only relative paths need it.
        HttpUrl base = manager.getBaseUrl() != null ? HttpUrl.get(manager.getBaseUrl()) : null;
        HttpUrl url = HttpUrl.parse(path) != null ? HttpUrl.get(path) : base.resolve(path);
        // The processors work on a copy, so the common params never enter this request's own map;
        // a processor may replace a request value of the same name.
        TreeMap<String, String> all = manager.processParams(new TreeMap<>(params));
        Request.Builder builder = new Request.Builder();
        HttpHeaders allHeaders = new HttpHeaders();
        // Common headers go in first and the request's own after, so a request header replaces a
        // common one of the same name.
        allHeaders.putAll(manager.getCommonHeaders());
        allHeaders.putAll(headers);
        for (Map.Entry<String, String> e : allHeaders.entrySet()) {
            // header() rather than addHeader() keeps one value per name.
            builder.header(e.getKey(), e.getValue());
        }
        if (!post) {
            // GET keeps any query already in the path and adds the params after it.
            HttpUrl.Builder query = url.newBuilder();
            for (Map.Entry<String, String> e : all.entrySet()) {
                query.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(query.build());
        } else if (requestType == 1) {
            // POST with request type 1 sends the params as one flat JSON object of strings, for
            // example {"a":"1","b":"2"}.
            builder.url(url).post(RequestBody.create(MediaType.parse("application/json"), GSON.toJson(all)));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : all.entrySet()) {
                // A null value is sent as an empty field rather than passed to the form builder.
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            builder.url(url).post(form.build());
        }
        // The per-request settings go on a builder derived from the manager's client, which is
        // itself left unchanged.
        OkHttpClient.Builder client = manager.getClient().newBuilder();
        if (connectTimeout > 0) client.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        if (readTimeout > 0) client.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        if (writeTimeout > 0) client.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        // The request's interceptors go ahead of the manager's, in the order they were added.
        client.interceptors().addAll(0, interceptors);
        // Inserted at position 0 after the others, so this retry interceptor is outermost, and
        // each attempt runs through every other application interceptor again.
        client.interceptors().add(0, chain -> {
            for (int i = 0; ; i++) {
                try {
                    return chain.proceed(chain.request());
                } catch (IOException e) {
                    // Gives up once i reaches retryCount or the call is cancelled, and rethrows
                    // the last IOException; with retryCount 0 or less the first failure is thrown.
                    // HTTP error statuses come back as responses rather than exceptions, so they
                    // are not retried.
                    if (i >= retryCount || chain.call().isCanceled()) throw e;
                }
            }
        });
        return client.build().newCall(builder.build());
    }
}
