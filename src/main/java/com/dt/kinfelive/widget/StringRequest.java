/*
 * Volley request that decodes the response body to a string on the network side, then decrypts it
 * with AesUtil.aesDecrypt just before handing it to the listener. cancel and deliverResponse share
 * mListener under mLock, so once cancel has cleared it, later deliveries skip the listener.
 */
package com.dt.kinfelive.widget;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * 字符串请求，响应内容经AES解密后回调
 */
public class StringRequest extends Request<String> {
    private final Object mLock = new Object();
    private Response.Listener<String> mListener;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, listener, errorListener);
    }

    @Override
    public void cancel() {
        super.cancel();
        synchronized (mLock) {
            mListener = null;
        }
    }

    @Override
    protected void deliverResponse(String response) {
        // The listener is copied under the lock and called outside it, so a concurrent cancel
        // cannot null it between the check and the call.
        Response.Listener<String> listener;
        synchronized (mLock) {
            listener = mListener;
        }
        if (listener != null) {
            listener.onResponse(AesUtil.aesDecrypt(response, "YOUR_AES_KEY"));
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset falls back to the platform default charset.
            parsed = new String(response.data);
        }
        // parseCacheHeaders lets Volley's cache follow the server's caching headers.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
