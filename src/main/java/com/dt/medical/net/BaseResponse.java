package com.dt.medical.net;

/**
 * Envelope of every reply on the NetUtils path: {"code":200,"msg":"...","content":...}.
 * The raw body text is kept in json so callers can read fields of their own from it.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T content;
    private transient String json;

    public int getStautscode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return content;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
