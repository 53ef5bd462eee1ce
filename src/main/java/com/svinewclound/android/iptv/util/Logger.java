/*
 * A lazily created singleton that forwards info and error messages to android.util.Log under the
 * fixed tag "iptv".
 */
package com.svinewclound.android.iptv.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "iptv";
    private static Logger instance;

    private Logger() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void i(String msg) {
        Log.i(TAG, msg);
    }

    public void e(String msg) {
        Log.e(TAG, msg);
    }
}
