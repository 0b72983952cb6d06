/*
 * Copies the same fixed headers onto each outgoing request before passing it down the OkHttp
 * chain.
 */
package com.dt.medical.net.settings;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the client's common headers to every request; a null map adds none.
 */
public class BaseInterceptor implements Interceptor {
    /**
     * Kept by reference, so entries added to the caller's map later also go out on later requests.
     */
    private Map<String, String> headers;

    public BaseInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces any earlier value of the same name.
                builder.header(header.getKey(), header.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
