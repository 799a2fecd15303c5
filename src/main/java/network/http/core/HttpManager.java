package network.http.core;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import core.base.app.http.CommonParamsProcessor;
import network.http.core.model.HttpHeaders;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * What every request shares: the base URL, the common headers and params, the interceptors and
 * the OkHttp client they are added to.
 */
public class HttpManager {
    private static HttpManager instance = new HttpManager();
    private Application application;
    private String baseUrl;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final List<CommonParamsProcessor<?>> paramsProcessors = new ArrayList<>();
    private OkHttpClient client = new OkHttpClient();

    /**
     * Starts the settings afresh for this application, so an application created again (as under
     * test) does not add its headers and interceptors twice.
     */
    public static void init(Application application) {
        instance = new HttpManager();
        instance.application = application;
    }

    public static HttpManager getInstance() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public HttpManager setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public HttpManager addParamsProcessor(CommonParamsProcessor<?> processor) {
        paramsProcessors.add(processor);
        return this;
    }

    /**
     * Runs the processors over a request's own params, so the common params are sent with it.
     */
    public TreeMap<String, String> processParams(TreeMap<String, String> params) {
        for (CommonParamsProcessor<?> processor : paramsProcessors) {
            params = processor.addParams(params);
        }
        return params;
    }

    public HttpManager addInterceptor(Interceptor interceptor) {
        client = client.newBuilder().addInterceptor(interceptor).build();
        return this;
    }

    /**
     * Later values replace earlier ones under the same name.
     */
    public HttpManager addCommonHeaders(HttpHeaders headers) {
        commonHeaders.putAll(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * When enabled, each request's method, URL and answer code are logged under the tag.
     */
    public HttpManager setLogEnabled(String tag, boolean enabled) {
        if (enabled) {
            addInterceptor(chain -> {
                okhttp3.Response response = chain.proceed(chain.request());
                Log.d(tag, chain.request().method() + " " + chain.request().url() + " -> " + response.code());
                return response;
            });
        }
        return this;
    }
}
