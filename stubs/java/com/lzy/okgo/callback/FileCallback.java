// Stand-in for the okgo library: only the members this app calls, over OkHttp.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/** Saves the body as destDir/fileName, reporting downloadProgress on the main thread. */
public abstract class FileCallback extends AbsCallback<File> {
    private final String destDir;
    private final String fileName;

    public FileCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        Handler main = new Handler(Looper.getMainLooper());
        // A null destDir or fileName fails here, unlike okgo, which falls back to a default folder
        // and takes the name from the response.
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, fileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long current = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                current += n;
                Progress p = new Progress(current, total);
                main.post(() -> downloadProgress(p));
            }
        }
        return file;
    }
}
