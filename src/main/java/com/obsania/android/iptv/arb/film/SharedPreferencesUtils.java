/*
 * Stores and reads string values by key in the app's private SharedPreferences file named by
 * FILENAME, using the Context given to the constructor.
 */
package com.obsania.android.iptv.arb.film;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    private final String FILENAME = "FinalParam";// Shared文件名

    public static final String MODEL = "pm";


    private Context mContext;

    public SharedPreferencesUtils(Context context) {
        mContext = context;
    }

    /**
     * The write is synchronous through commit; false comes back only when getting or editing the
     * preferences throws.
     */
    public Boolean SaveData(String key, String value) {
        try {
            SharedPreferences sp = mContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            editor.commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public String GetData(String key) {
        SharedPreferences pre;
        try {
            pre = mContext.getSharedPreferences(FILENAME,
                    Context.MODE_PRIVATE);
            // A missing key and an exception both yield an empty string, so callers cannot tell
            // them apart.
            String res = pre.getString(key, "");
            return res;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
}
