// Stand-in for the okgo library: only the members this app calls, over OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

/** A GET of url; T is what the callback turns the body into, R the concrete request type. */
@SuppressWarnings("rawtypes")
public abstract class Request<T, R extends Request> {
    protected final String url;
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Callbacks run on the main thread: onStart, then onSuccess or onError, then onFinish. */
    public void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.onStart(this));
        // The tag only rides on the OkHttp request; this stub has no cancel by tag, unlike okgo's
        // cancelTag.
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(main, callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException("HTTP " + response.code());
                    }
                    T body = callback.convertResponse(response);
                    main.post(() -> {
                        callback.onSuccess(new Response<>(body, null));
                        callback.onFinish();
                    });
                } catch (Throwable t) {
                    fail(main, callback, t);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void fail(Handler main, AbsCallback<T> callback, Throwable t) {
        main.post(() -> {
            callback.onError(new Response<T>(null, t));
            callback.onFinish();
        });
    }
}
