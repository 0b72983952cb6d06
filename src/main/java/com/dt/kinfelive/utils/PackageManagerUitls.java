/*
 * Reads a string from this app's own manifest meta-data, looked up by key through PackageManager.
 */
package com.dt.kinfelive.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageManagerUitls {
    public static String getMateDataValue(Context context, String key) throws PackageManager.NameNotFoundException {
        // Bundle.getString returns null when the key is absent or holds a non-string value.
        return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
    }

}
