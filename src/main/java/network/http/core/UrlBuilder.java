/*
 * Parses url with OkHttp (an invalid one throws IllegalArgumentException), keeps its query and
 * appends each param in the map's iteration order.
 */
package network.http.core;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Adds query params to a URL.
 */
public class UrlBuilder {
    public static String buildUrl(String url, Map<String, String> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }
}
