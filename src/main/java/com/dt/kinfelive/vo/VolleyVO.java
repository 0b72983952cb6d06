/*
 * Supplies network helpers: one shared Volley RequestQueue, the server address string from
 * resources, and request parameter maps that get the stored account token added. Account data is
 * read from the local database once and cached in a static map, so later calls and every instance
 * see the same copy until it is replaced.
 */
package com.dt.kinfelive.vo;

import android.content.Context;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.dbhelp.MyDBOpenHelper;
import com.dt.kinfelive.dbhelp.accountDao;

import java.util.HashMap;
import java.util.Map;

public class VolleyVO {
    private static RequestQueue sQueue;
    private RequestQueue myQueue;
    private Context mContext;
    private  Map<String, String> mapKeyValue;
    public static Map<String, String>    accountData;
    public  String ip;
    public static String sip;

    /**
     * Loads the account on the first call and caches it; returns null when the cached map is
     * empty, so callers treat null as no stored account.
     */
    public static Map<String, String> getAccountData(Context context) {
        if (accountData == null) {
            accountData = new accountDao(new MyDBOpenHelper(context).getDb()).selectAccount(null, null);
           }
        if(accountData.size()>0){
        return accountData;
        }
         return null;
    }

    /**
     * Returns 1 if TCApplication.mDate is already set, 3 if it was not set but an account exists
     * and setmDate has just been called, and 2 if there is no account.
     */
    public static int ismDate(Context context) {
        if (TCApplication.mDate == null) {
             if(getAccountData(context) != null){
                 TCApplication.setmDate(context);
                return 3;
            }
            return 2;
        }

        return 1;
    }

    /**
     * Caches the ip string resource in the static sip on first use; later calls ignore the context
     * passed in.
     */
    public static String getsIp(Context context) {
        if(sip ==null){
            sip = context.getResources().getString(R.string.ip);
        }

        return sip;
    }

    public VolleyVO(Context Context) {
        // All instances share one request queue.
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(Context.getApplicationContext());
        }
        this.myQueue =  sQueue;
        this.mContext =  Context;
        this.ip = mContext.getResources().getString(R.string.ip);
    }

    public Map<String, String>    setMapKeyValue( Map<String, String> mapKeyValue ) {
        this.mapKeyValue = mapKeyValue;
        return   addToToken();
    }

    public Map<String, String>    setMapKeyValue(String[]  keyStringS, EditText [] edittextS) {
        this.mapKeyValue = getKeyValueAndEditText( keyStringS,  edittextS );
        return addToToken();

       }

    public RequestQueue getMyQueue() {
        return myQueue;
    }

    public   Map<String,String> getMapKeyValue(){
        return  mapKeyValue;
    }
    /**
     * Reuses the static accountData cache, loading it from the database if needed, then copies its
     * token entry into the current parameter map.
     */
    private  Map<String, String>   addToToken(){
        if (accountData== null) {
           accountData = new accountDao(new MyDBOpenHelper(mContext).getDb()).selectAccount(null, null);
        }
        if(accountData != null){
            mapKeyValue.put("token",accountData.get("token"));
        }
        return mapKeyValue;
    }

    /**
     * Pairs keys and fields by index and stores each field's trimmed text, so edittextS must have
     * at least keyStringS.length entries. For example, keys {"phone"} with a field showing " 123 "
     * give {phone=123}.
     */
    public  static  Map<String,String > getKeyValueAndEditText(String [] keyStringS ,EditText [] edittextS){
        if(keyStringS != null){
            Map<String,String > mapKeyValue = new HashMap<>();
            for(int i=0; i<keyStringS.length;i++){
                mapKeyValue.put(keyStringS[i],edittextS[i].getText().toString().trim());
            }
            return mapKeyValue;
        }
        return null;
    }

}
