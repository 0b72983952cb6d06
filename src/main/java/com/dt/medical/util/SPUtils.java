/*
 * Wraps one private preferences file: a write picks the editor method from the value's runtime
 * type and a read picks the getter from the default's type, so a key must be read with a default
 * of the type it was written with.
 */
package com.dt.medical.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences of the app; a value is stored and read back by the type of the value or the
 * default (String, Integer, Boolean, Float, Long).
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor edit(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as Double, is stored as its text; null becomes the string
            // "null".
            editor.putString(key, String.valueOf(value));
        }
        return editor;
    }

    public static void put(Context context, String key, Object value) {
        // apply returns at once and writes to disk in the background.
        edit(context, key, value).apply();
    }

    /**
     * Like put, but written before it returns.
     */
    public static void putNow(Context context, String key, Object value) {
        edit(context, key, value).commit();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Integer) {
            // Reading a key stored under another type throws ClassCastException, e.g. putting 18
            // and then reading with the default "".
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default reads as null when the key is missing.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        // Removes every key of this file only.
        sp(context).edit().clear().apply();
    }
}
