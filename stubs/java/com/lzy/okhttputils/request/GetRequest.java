// Stand-in for the okhttputils library: only the members this app calls, over OkHttp.
package com.lzy.okhttputils.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** GET; params are appended to the url's query. */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    Request.Builder newBuilder() {
        return new Request.Builder().url(urlWithParams()).get();
    }

    private String urlWithParams() {
        HttpUrl.Builder b = HttpUrl.parse(url).newBuilder();
        if (!params.isEmpty() && "".equals(HttpUrl.parse(url).encodedQuery())) {
            b.query(null); // "...?" with nothing after it
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            b.addQueryParameter(e.getKey(), e.getValue());
        }
        return b.build().toString();
    }
}
