package network.http.core.model;

import java.util.LinkedHashMap;

/**
 * Header names and values, in the order they were put.
 */
public class HttpHeaders extends LinkedHashMap<String, String> {
}
