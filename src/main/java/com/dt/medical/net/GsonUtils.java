package com.dt.medical.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * Parses a reply body into a BaseResponse of the given type and keeps the body text in it.
     */
    public static BaseResponse fromJson(String json, Type type) {
        BaseResponse response = GSON.fromJson(json, type);
        if (response == null) response = new BaseResponse();
        response.setJson(json);
        return response;
    }

    /**
     * BaseResponse&lt;Bean&gt; for a callback written as new NetDataBack&lt;Bean&gt;() {...}.
     */
    public static Type getTypeClass(NetDataBack back) {
        Type data = Object.class;
        for (Type type : back.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == NetDataBack.class) {
                data = ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return TypeToken.getParameterized(BaseResponse.class, data).getType();
    }
}
