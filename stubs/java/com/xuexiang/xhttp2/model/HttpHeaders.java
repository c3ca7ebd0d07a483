// Stand-in for XHttp2's HttpHeaders (com.xuexiang.xhttp2), written from this project's callers.
package com.xuexiang.xhttp2.model;

import java.util.LinkedHashMap;

/**
 * Request headers, sent with the request in insertion order; a null value is left out.
 */
public class HttpHeaders extends LinkedHashMap<String, String> {

    @Override
    public String put(String key, String value) {
        return value == null ? remove(key) : super.put(key, value);
    }
}
