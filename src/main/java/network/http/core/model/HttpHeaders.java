package network.http.core.model;

import java.util.LinkedHashMap;

/**
 * Header names and values, in the order they were put.
 */
public class HttpHeaders extends LinkedHashMap<String, String> {

    /**
     * A header without a value is left out.
     */
    @Override
    public String put(String key, String value) {
        return value == null ? get(key) : super.put(key, value);
    }
}
