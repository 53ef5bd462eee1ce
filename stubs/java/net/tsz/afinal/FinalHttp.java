// Stand-in for the afinal library: only the members this app calls, over OkHttp.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FinalHttp {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Downloads url into target. With isResume and an existing target, asks for the rest only
     * (Range): a 206 is appended, a 200 rewrites the file, an error status (416 when the file is
     * already whole) goes to onFailure with that status.
     */
    public void download(String url, String target, boolean isResume, final AjaxCallBack<File> callBack) {
        // Unlike this stub, which returns nothing, afinal's own download returns an HttpHandler
        // through which a running transfer can be stopped.
        final Handler main = new Handler(Looper.getMainLooper());
        final File file = new File(target);
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        final long existing = isResume && file.exists() ? file.length() : 0;
        Request.Builder request = new Request.Builder().url(url);
        if (existing > 0) {
            request.header("Range", "bytes=" + existing + "-");
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onFailure(e, 0, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    int code = response.code();
                    if (!response.isSuccessful()) {
                        String msg = response.message();
                        main.post(() -> callBack.onFailure(new IOException("HTTP " + code + " " + msg), code, msg));
                        return;
                    }
                    boolean append = code == 206;
                    long current = append ? existing : 0;
                    long length = body.contentLength();
                    long count = length < 0 ? -1 : current + length;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            current += n;
                            long now = current;
                            main.post(() -> callBack.onLoading(count, now));
                        }
                    }
                    main.post(() -> callBack.onSuccess(file));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
