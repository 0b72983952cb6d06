/*
 * Volley string request that decodes the response body as UTF-8, whatever charset the response
 * headers declare, and keeps the cache entry derived from those headers.
 */
package com.dt.kinfelive.widget;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

public class MyStringRequest extends StringRequest {

    public MyStringRequest(int method, String url, Response.Listener<String> listener,
                           Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }


    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            //设置解析使用的编码
            parsed = new String(response.data,"utf-8");
        } catch (UnsupportedEncodingException e) {
            // If decoding fails, the request still reports success and delivers null to the
            // listener.
            parsed = null;
            e.printStackTrace();
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
