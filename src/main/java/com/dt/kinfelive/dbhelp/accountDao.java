/*
 * Reads and changes rows of the account table through a database handle given by the caller, such
 * as MyDBOpenHelper.getDb(). A state of "1" marks the logged-in account. updayeState sets one
 * user's rows to "1", or sets every row to "2" when no user is given, and selectAccount with no
 * ids looks up rows whose state is "1".
 */
package com.dt.kinfelive.dbhelp;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public class accountDao {
    private SQLiteDatabase db;

    public accountDao(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Only one filter is applied: accountid takes priority over uid, and when both are null the
     * query matches state "1". Only the last matching row is copied, under its eight column names.
     * When nothing matches, the result is an empty map, not null.
     */
    public Map<String,String> selectAccount(String accountid,String uid){
        Cursor cursor;
        if (accountid != null ){
            cursor  = db.rawQuery("SELECT * FROM account WHERE accountid = ?",  new String[]{accountid});
        }else {
            if (uid != null){
                //指定用户id
                cursor  = db.rawQuery("SELECT * FROM account WHERE uid = ?",  new String[]{uid});
            }else {
                //无指定，查询state=1的数据--登录状态用户
                cursor  = db.rawQuery("SELECT * FROM account WHERE state = ?",  new String[]{"1"});
            }
        }
        Map<String,String> map = new HashMap<>();
        // moveToLast returns false on an empty cursor, and break stops after one pass, so this
        // loop body runs at most once.
        while (cursor.moveToLast()){
            map.put("accountid",cursor.getString(cursor.getColumnIndex("accountid")));
            map.put("token",cursor.getString(cursor.getColumnIndex("token")));
            map.put("phone",cursor.getString(cursor.getColumnIndex("phone")));
            map.put("pid",cursor.getString(cursor.getColumnIndex("pid")));
            map.put("uid",cursor.getString(cursor.getColumnIndex("uid")));
            map.put("state",cursor.getString(cursor.getColumnIndex("state")));
            map.put("RongyunImg",cursor.getString(cursor.getColumnIndex("RongyunImg")));
            map.put("Rongyuntoken",cursor.getString(cursor.getColumnIndex("Rongyuntoken")));
            break;
        }
        cursor.close();
        return map;
    }

    public void updateToken(String token,String accountid){
        db.execSQL("UPDATE account SET token = ? WHERE accountid = ?",new String[]{token,accountid});
    }

    public void delectaccount(String accountid){
        db.delete("account","accountid = ?",new String[]{accountid});
    }

    /**
     * A non-null uid sets that user's rows to "1" and leaves other rows as they are. A null uid
     * sets every row to "2" with no WHERE clause.
     */
    public void updayeState(String uid){
        if (uid != null){
            db.execSQL("UPDATE account SET state = ? WHERE uid = ?",new String[]{"1",uid});
        }else {
            ContentValues values = new ContentValues();
            values.put("state","2");
            db.update("account",values,null,null);
        }
    }
}
