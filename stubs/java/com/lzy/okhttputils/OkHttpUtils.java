// Stand-in for the okhttputils library: only the members this app calls, over OkHttp.
package com.lzy.okhttputils;

import android.app.Application;
import android.util.Log;

import com.lzy.okhttputils.cookie.store.PersistentCookieStore;
import com.lzy.okhttputils.model.HttpHeaders;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpUtils INSTANCE = new OkHttpUtils();

    private long connectTimeout = 10000;
    private long readTimeout = 10000;
    private PersistentCookieStore cookieStore = new PersistentCookieStore();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private String debugTag;
    private OkHttpClient client;

    /** Nothing here needs the application. */
    public static void init(Application app) {
    }

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public synchronized OkHttpUtils setConnectTimeout(long ms) {
        connectTimeout = ms;
        client = null;
        return this;
    }

    public synchronized OkHttpUtils setReadTimeOut(long ms) {
        readTimeout = ms;
        client = null;
        return this;
    }

    public synchronized OkHttpUtils setCookieStore(PersistentCookieStore store) {
        cookieStore = store;
        client = null;
        return this;
    }

    public synchronized OkHttpUtils addCommonHeaders(HttpHeaders headers) {
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }

    public synchronized OkHttpUtils debug(String tag) {
        debugTag = tag;
        client = null;
        return this;
    }

    /** The shared client (built on first use with the current settings). */
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            final String tag = debugTag;
            OkHttpClient.Builder b = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .cookieJar(cookieStore)
                    .addInterceptor(chain -> {
                        // common headers, unless the request sets its own
                        Request req = chain.request();
                        Request.Builder rb = req.newBuilder();
                        synchronized (OkHttpUtils.this) {
                            for (Map.Entry<String, String> e : commonHeaders.headersMap.entrySet()) {
                                if (req.header(e.getKey()) == null) {
                                    rb.header(e.getKey(), e.getValue());
                                }
                            }
                        }
                        return chain.proceed(rb.build());
                    });
            // Debug logging here is one Log.d line per call with method, url and status;
            // okhttputils' own debug logging also prints headers and bodies.
            if (tag != null) {
                b.addInterceptor(chain -> {
                    Request req = chain.request();
                    Response resp = chain.proceed(req);
                    Log.d(tag, req.method() + " " + req.url() + " -> " + resp.code());
                    return resp;
                });
            }
            client = b.build();
        }
        return client;
    }
}
