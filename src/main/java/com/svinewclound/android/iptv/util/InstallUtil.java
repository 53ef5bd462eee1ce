/*
 * Builds an ACTION_VIEW intent with the apk MIME type for the stored file path and starts it from
 * the given activity. The form of the Uri depends on the API level.
 */
package com.svinewclound.android.iptv.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Opens the package installer for a downloaded apk.
 */
public class InstallUtil {

    private Activity mActivity;
    private String mApkPath;

    public InstallUtil(Activity activity, String apkPath) {
        mActivity = activity;
        mApkPath = apkPath;
    }

    public void startInstallN() {
        File file = new File(mApkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mActivity,
                    mActivity.getApplicationContext().getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // the installer reads the file in the app's own folder
            file.setReadable(true, false);
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Throws ActivityNotFoundException if no app handles the intent; it is not caught here.
        mActivity.startActivity(intent);
    }
}
