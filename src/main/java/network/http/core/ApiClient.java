package network.http.core;

import network.http.core.request.ApiRequest;
import okhttp3.Call;

/**
 * Starts requests against the base URL set in HttpManager; a full URL is used as it is.
 */
public class ApiClient {

    public static ApiRequest get(String path) {
        return new ApiRequest(path, false);
    }

    public static ApiRequest post(String path) {
        return new ApiRequest(path, true);
    }

    public static ApiRequest newRequest(String path) {
        return get(path);
    }

    public static ApiRequest newPostRequest(String path) {
        return post(path);
    }

    public static ApiRequest download(String url) {
        return get(url);
    }

    public static void cancel(Call call) {
        call.cancel();
    }
}
