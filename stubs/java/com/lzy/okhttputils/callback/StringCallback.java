// Stand-in for the okhttputils library: only the members this app calls, over OkHttp.
// All methods are called on the main thread.
package com.lzy.okhttputils.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    public abstract void onSuccess(String body, Call call, Response response);

    /** HTTP error (response set) or, by default, a network failure (response null). */
    public void onError(Call call, Response response, Exception e) {
    }

    public void parseNetworkFail(Call call, IOException e) {
        onError(call, null, e);
    }
}
