/*
 * Logs each request's method and URL, then the reply's status, elapsed time and the start of its
 * body.
 */
package com.dt.medical.net.settings;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the start of its reply.
 */
public class LoggerInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Timed around proceed, so the figure includes later interceptors and the network.
        long start = System.currentTimeMillis();
        Log.d("LoggerInterceptor", request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // peekBody copies at most 4096 bytes and leaves the body unread for the caller.
        Log.d("LoggerInterceptor", response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start)
                + " ms) " + response.peekBody(4096).string());
        return response;
    }
}
