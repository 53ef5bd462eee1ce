/*
 * SQLite store of play history in history.db, with one table of json, cid and subcatid columns
 * plus an autoincrement id. Addhistory deletes any row with the same subcatid and inserts a new
 * one in a single transaction, so the re-added program always gets the highest id. GetHistory
 * orders by id descending, which puts the most recently added program first. Delall and
 * Delhistoryby remove all rows or one program's rows.
 */
package com.obsania.player.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obsania.player.model.Model_history;

import java.util.ArrayList;
import java.util.List;

/**
 * Play history, one row per program (subcatid); the newest row comes first.
 */
public class HistoryDBHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "history.db";
    /**
     * onCreate runs only when the database file is first created; onUpgrade has no body.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE = "history";

    public HistoryDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT, cid TEXT, subcatid TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Model_history> GetHistory() {
        List<Model_history> list = new ArrayList<Model_history>();
        // Returns an empty list when the table has no rows. The indexes 0 to 2 used below follow
        // the projection order json, cid, subcatid.
        Cursor c = getReadableDatabase().query(TABLE, new String[]{"json", "cid", "subcatid"},
                null, null, null, null, "id DESC");
        try {
            while (c.moveToNext()) {
                Model_history mh = new Model_history();
                mh.setJson(c.getString(0));
                mh.setCid(c.getString(1));
                mh.setSubcatid(c.getString(2));
                list.add(mh);
            }
        } finally {
            // Closed in finally so the cursor is released even if a read throws.
            c.close();
        }
        return list;
    }

    /** Replaces the program's row, making it the newest. */
    public void Addhistory(String json, String cid, String subcatid) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Example: adding sid "42" twice leaves a single row for "42". That row has a larger
            // id than before, so it moves to the front of GetHistory.
            db.delete(TABLE, "subcatid=?", new String[]{subcatid});
            ContentValues values = new ContentValues();
            values.put("json", json);
            values.put("cid", cid);
            values.put("subcatid", subcatid);
            db.insert(TABLE, null, values);
            // Without this call, endTransaction rolls back both the delete and the insert.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void Delall() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    /**
     * Removes every row whose subcatid matches. It does nothing when no row matches.
     */
    public void Delhistoryby(String subcatid) {
        getWritableDatabase().delete(TABLE, "subcatid=?", new String[]{subcatid});
    }
}
