/*
 * Turns a Volley error into one short toast chosen by its class: timeout, server, network and
 * parse errors get fixed messages, any other error shows its own message, and a null error shows
 * nothing.
 */
package com.dt.kinfelive.widget;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class CheckError {
    public static void checkError(Context context,VolleyError error)
    {
        if(error!=null){
            if(error instanceof TimeoutError){
                Toast.makeText(context,"网络溜走了~",Toast.LENGTH_SHORT).show();
            }else if(error instanceof  ServerError){
                Toast.makeText(context,"服务器异常",Toast.LENGTH_SHORT).show();

            }else if(error instanceof NetworkError){
                Toast.makeText(context,"当前网络不可用，请检查网络设置",Toast.LENGTH_SHORT).show();
            }else if(error instanceof ParseError){
                Toast.makeText(context,"数据格式错误",Toast.LENGTH_SHORT).show();
            }else {
                // Any other error falls through to getMessage, which can be null.
                Toast.makeText(context,error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }

    }
}
