/*
 * Keeps one user's search keywords in a SQLite table that all users share, filtered by user name.
 * Each change calls the optional listener so a list view can reload, and getRecordsByNumber reads
 * the newest first by rowid.
 */
package com.dt.kinfelive.widget;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history of one user name in a small SQLite table, newest first, one row per keyword.
 */
public class RecordsDao {
    private SQLiteDatabase db;
    private String username;
    private NotifyDataChanged notifyDataChanged;

    public RecordsDao(Context context, String username) {
        // The database stays open for this object's whole life; nothing here closes it.
        db = context.openOrCreateDatabase("search_records.db", Context.MODE_PRIVATE, null);
        // The table has no key, so keeping one row per keyword relies on addRecords deleting
        // before it inserts.
        db.execSQL("CREATE TABLE IF NOT EXISTS records (username TEXT, keyword TEXT)");
        this.username = username;
    }

    /**
     * Adds the keyword as the newest record; an existing one moves to the front.
     */
    public void addRecords(String keyword) {
        // Deleting first and then inserting gives the keyword a new, normally larger rowid, which
        // puts it first under the "rowid DESC" ordering.
        db.delete("records", "username = ? AND keyword = ?", new String[]{username, keyword});
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("keyword", keyword);
        db.insert("records", null, values);
        changed();
    }

    /**
     * number is the SQL LIMIT, so 5 returns the five newest keywords; SQLite treats a negative
     * limit as no limit.
     */
    public List<String> getRecordsByNumber(int number) {
        List<String> records = new ArrayList<>();
        Cursor cursor = db.query("records", new String[]{"keyword"}, "username = ?", new String[]{username},
                null, null, "rowid DESC", String.valueOf(number));
        while (cursor.moveToNext()) {
            records.add(cursor.getString(0));
        }
        cursor.close();
        return records;
    }

    public void deleteRecord(String keyword) {
        db.delete("records", "username = ? AND keyword = ?", new String[]{username, keyword});
        changed();
    }

    public void deleteUsernameAllRecords() {
        // Removes only this user name's rows; other users' history stays.
        db.delete("records", "username = ?", new String[]{username});
        changed();
    }

    public void setNotifyDataChanged(NotifyDataChanged notifyDataChanged) {
        this.notifyDataChanged = notifyDataChanged;
    }

    /**
     * Runs right after each write, on the caller's thread; only one listener is kept, and
     * setNotifyDataChanged replaces it.
     */
    private void changed() {
        if (notifyDataChanged != null) {
            notifyDataChanged.notifyDataChanged();
        }
    }

    public interface NotifyDataChanged {
        void notifyDataChanged();
    }
}
