/*
 * Opens an SQLite database file named account.db, creating its single account table on first use,
 * and keeps one writable handle for the helper's whole life. The constructor opens that handle
 * straight away, so onCreate has run before any caller can reach getDb or insertData. insertData
 * turns a string map into one row of a named table.
 */
package com.dt.kinfelive.dbhelp;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Map;
import java.util.Set;

public class MyDBOpenHelper extends SQLiteOpenHelper {

    /**
     * Opened once in the constructor; getDb and insertData both reuse this same handle.
     */
    private SQLiteDatabase db;

    public SQLiteDatabase getDb() {
        return db;
    }

    public MyDBOpenHelper(Context context) {
        super(context, "account.db",null, 1);
        // When the file does not exist yet, this call runs onCreate first, so the table is ready
        // before the first insert.
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    //创建数据库
        sqLiteDatabase.execSQL("CREATE TABLE account(" +
                "accountid INTEGER PRIMARY KEY AUTOINCREMENT," +
                "uid VARCHAR(10), " +
                "token VARCHAR(200)," +
                "state VARCHAR(2)," +
                "pid VARCHAR(13)," +
                "phone VARCHAR(13)," +
                "RongyunImg  VARCHAR(200)," +
                "Rongyuntoken  VARCHAR(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Each map key is used as a column name and its value as that column's text. The row id from
     * insert comes back, or -1 when SQLite rejects the row. For example, {"uid":"7","state":"1"}
     * adds a row, and SQLite assigns accountid itself.
     */
    public long insertData(String tablename, Map<String, String> map) {
        ContentValues contentValues = new ContentValues();
        Set<String> keys = map.keySet();
        for (String s : keys) {
            contentValues.put(s, map.get(s));
        }
        long account = db.insert(tablename, null, contentValues);
        return account;
    }

}
