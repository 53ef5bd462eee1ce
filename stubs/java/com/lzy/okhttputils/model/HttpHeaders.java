// Stand-in for the okhttputils library: only the members this app calls, over OkHttp.
package com.lzy.okhttputils.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    /** Header name to value, in insertion order; null values are skipped when sent. */
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }
}
