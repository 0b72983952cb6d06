package com.dt.medical.net;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Turns every reply body into a BaseResponse whose content is a JsonElement (its toString() is the
 * content's JSON), whatever type the service method declares. Request bodies are not converted.
 */
public class GsonDConverterFactory extends Converter.Factory {
    private static final Type RAW = new TypeToken<BaseResponse<JsonElement>>() {
    }.getType();

    public static GsonDConverterFactory create() {
        return new GsonDConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, BaseResponse>() {
            @Override
            public BaseResponse convert(ResponseBody value) throws IOException {
                try {
                    return GsonUtils.fromJson(value.string(), RAW);
                } finally {
                    value.close();
                }
            }
        };
    }
}
