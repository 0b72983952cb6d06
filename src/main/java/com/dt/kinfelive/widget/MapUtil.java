/*
 * Converts between JSON text and string maps using one shared Gson instance, and reads a text
 * asset into a single string. strJsonChangeMap parses a JSON object into a map of strings. Both
 * mapChangeStrJson overloads serialize a map and wrap the result under a single "strJson" key: the
 * one-argument form encrypts it through AesUtil first, and the two-argument form sends it as plain
 * JSON.
 */
package com.dt.kinfelive.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class MapUtil {

    private static Gson gson = new Gson();

    /**
     * json字符串转成map的
     */
    public static Map<String, String> strJsonChangeMap(String str) {
        // When Gson rejects the text, the method logs it and returns null instead of throwing, so
        // callers must check the result for null.
        Map<String, String> map = null;
        try {
            //利用Gson
            map = gson.fromJson(str, new TypeToken<Map<String, String>>() {
            }.getType());
        }catch (Exception e) {
            Log.d("转化异常：", str);
            return null;
        }

        return map;
    }

    /**
     * 提交objectMap 变成Json加密
     */
    public static Map<String, String> mapChangeStrJson(Map<String, ?> map) {
        Map<String, String> map2 = new HashMap<String, String>();
        String str = gson.toJson(map);
        Log.d("提交参数：", str);
        String key = "AES_KEY_PLACEHOLDER";
        // The whole map is serialized before encryption, so the receiver gets one ciphertext field
        // rather than separate parameters.
        String strJson = AesUtil.aesEncrypt(str, key);
        map2.put("strJson", strJson);
        return map2;
    }

    public static Map<String, String> mapChangeStrJson(Map<String, String> map, Boolean log) {
        Map<String, String> map2 = new HashMap<String, String>();
        String str = gson.toJson(map);
        Log.d("提交参数：", str);

        // Unlike the other overload, this JSON goes out unencrypted.
        map2.put("strJson", str);

        return map2;
    }

    public static String getJson(Context context, String fileName){
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try(BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))){
            String line;
            // readLine strips line terminators, so the lines are joined with no separator between
            // them.
            while((line = bf.readLine()) != null){
                stringBuilder.append(line);
            }

        }catch (IOException e){
            // On a read error, whatever was appended so far is returned, which may be an empty
            // string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


}
