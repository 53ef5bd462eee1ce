// Stand-in for the support library's FileProvider: a plain class with only getUriForFile, which
// builds content://<authority>/<absolute path of the file>. No provider is registered.
package android.support.v4.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {

    public static Uri getUriForFile(Context context, String authority, File file) {
        Uri.Builder b = new Uri.Builder().scheme("content").authority(authority);
        for (String segment : file.getAbsolutePath().split("/")) {
            if (!segment.isEmpty()) {
                b.appendPath(segment);
            }
        }
        return b.build();
    }
}
