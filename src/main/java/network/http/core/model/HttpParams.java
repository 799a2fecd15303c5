package network.http.core.model;

import java.util.LinkedHashMap;

/**
 * Param names and values, in the order they were put.
 */
public class HttpParams extends LinkedHashMap<String, String> {
}
