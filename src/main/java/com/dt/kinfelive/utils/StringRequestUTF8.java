/*
 * A Volley string request that always decodes the response body as UTF-8, ignoring any charset in
 * the response headers, and still keeps the cache headers parsed from the response.
 */
package com.dt.kinfelive.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

public class StringRequestUTF8 extends StringRequest {

    public StringRequestUTF8(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Uses GET when no method is given.
        this(Method.GET, url, listener, errorListener);
    }

    public StringRequestUTF8(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // Reached only if UTF-8 is unsupported; the platform default charset is used then.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
