/*
 * SQLite helper for vod.db with two tables created together: jsontxt, holding code and json
 * strings, and favorite, holding sid, name and logo. Callers can clear jsontxt, list every
 * favourite as a VodProgram, or delete favourites by sid.
 */
package com.svinewclound.android.iptv.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obsania.android.model.VodProgram;

import java.util.ArrayList;
import java.util.List;

public class DbUtil extends SQLiteOpenHelper {

    public static final String DB_NAME = "vod.db";
    private static final int DB_VERSION = 1;

    // cached list json: jsontxt(code, json)
    public static final String TABLE_JSONTXT = "jsontxt";
    // favourites: favorite(sid, name, logo)
    public static final String TABLE_FAVORITE = "favorite";

    public DbUtil(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Neither table has a primary key or a unique constraint. Duplicate codes or sids can
        // therefore exist side by side, and DelMovieFavo removes every copy of a sid.
        db.execSQL("CREATE TABLE " + TABLE_JSONTXT + " (code TEXT, json TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " (sid TEXT, name TEXT, logo TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void DelJsonTxt() {
        getWritableDatabase().delete(TABLE_JSONTXT, null, null);
    }

    public List<VodProgram> GetAllMovieFavo() {
        List<VodProgram> list = new ArrayList<VodProgram>();
        Cursor c = getReadableDatabase().query(TABLE_FAVORITE,
                new String[]{"sid", "name", "logo"}, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                list.add(new VodProgram(c.getString(0), c.getString(1), c.getString(2)));
            }
        } finally {
            // Closed in finally so the cursor is freed even if reading fails.
            c.close();
        }
        return list;
    }

    public void DelMovieFavo(String sid) {
        getWritableDatabase().delete(TABLE_FAVORITE, "sid=?", new String[]{sid});
    }
}
