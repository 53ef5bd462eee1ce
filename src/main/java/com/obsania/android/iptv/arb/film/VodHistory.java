/*
 * Reads and writes the saved decoder choice under the single key "jiema". It creates a fresh
 * SharedPreferencesUtils on every call, so nothing is cached between calls.
 */
package com.obsania.android.iptv.arb.film;

import android.content.Context;

/**
 * Stores the chosen decoder ("yingjie" hardware / "ruanjie" software); empty when none was saved.
 */
public class VodHistory {

    public static final String KEY_JIEMA = "jiema";

    public static String getjiema(Context context) {
        return new SharedPreferencesUtils(context).GetData(KEY_JIEMA);
    }

    public static void savejiema(Context context, String jiema) {
        new SharedPreferencesUtils(context).SaveData(KEY_JIEMA, jiema);
    }
}
