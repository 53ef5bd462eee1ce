/*
 * Keeps the member-area password in a one-column SQLite table managed through SQLiteOpenHelper.
 * Callers check isTableNull to learn whether a password has been set, and compare input with
 * isExist. A password is replaced by deleteAll followed by insert. insert alone adds another row,
 * and isExist would then match any stored row.
 */
package com.zenrotor.android.iptv.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The member-menu password: table password(password).
 */
public class PasswordDAO extends SQLiteOpenHelper {

    public static final String DB_NAME = "password.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "password";

    public PasswordDAO(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A single text column with no key or uniqueness rule, so duplicate rows are accepted.
        db.execSQL("CREATE TABLE " + TABLE + " (password TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** True when no password is stored. */
    public boolean isTableNull() {
        Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE, null);
        try {
            // An empty cursor or a count of zero both mean no password is stored. One or more rows
            // returns false.
            return !c.moveToFirst() || c.getInt(0) == 0;
        } finally {
            c.close();
        }
    }

    public boolean isExist(String password) {
        Cursor c = getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM " + TABLE + " WHERE password=?", new String[]{password});
        try {
            // The input is bound as a query argument, so it is compared as plain text, and any
            // matching row counts.
            return c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
    }

    public void insert(String password) {
        ContentValues values = new ContentValues();
        values.put("password", password);
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
