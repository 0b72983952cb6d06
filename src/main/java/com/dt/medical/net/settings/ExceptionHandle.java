/*
 * Sorts a failure by its exception class into a fixed user-facing message per kind and wraps it,
 * keeping the original exception as the cause.
 */
package com.dt.medical.net.settings;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

/**
 * Maps a request failure to a ResponeThrowable with a message for the user.
 */
public class ExceptionHandle {

    public static ResponeThrowable handleException(Throwable e) {
        // Passing a result back in returns it unchanged instead of wrapping it twice.
        if (e instanceof ResponeThrowable) {
            return (ResponeThrowable) e;
        }
        String message;
        if (e instanceof HttpException) {
            // A 404 reply becomes "网络错误(404)".
            message = "网络错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            message = "解析错误";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            message = "连接失败";
        } else if (e instanceof SSLHandshakeException) {
            message = "证书验证失败";
        } else if (e instanceof SocketTimeoutException) {
            message = "连接超时";
        } else {
            // Any other exception, including other IOExceptions, gets the generic message.
            message = "未知错误";
        }
        return new ResponeThrowable(e, message);
    }

    public static class ResponeThrowable extends Exception {
        /**
         * Public copy of the same text that getMessage returns.
         */
        public String message;

        public ResponeThrowable(Throwable cause, String message) {
            super(message, cause);
            this.message = message;
        }
    }
}
