// Stand-in for the okhttputils library: only the members this app calls, over OkHttp.
// Cookies are kept in memory, per host, for the life of the process.
package com.lzy.okhttputils.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieJar {
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> byName = cookies.get(url.host());
        if (byName == null) {
            byName = new LinkedHashMap<>();
            cookies.put(url.host(), byName);
        }
        for (Cookie c : list) {
            byName.put(c.name(), c);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> byName = cookies.get(url.host());
        if (byName != null) {
            long now = System.currentTimeMillis();
            for (Cookie c : byName.values()) {
                if (c.expiresAt() > now && c.matches(url)) {
                    result.add(c);
                }
            }
        }
        return result;
    }
}
