package com.dt.kinfelive.video.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;

/**
 * Static helpers of the video module.
 */
public class TCUtils {

    /**
     * Cuts the text to maxLength characters and marks the cut with "...". Null gives "".
     */
    public static String getLimitString(String source, int maxLength) {
        if (source == null) {
            return "";
        }
        return source.length() <= maxLength ? source : source.substring(0, maxLength) + "...";
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; used to sign requests.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Loads an avatar; an empty url shows the default picture.
     */
    public static void showPicWithUrl(Context context, ImageView view, String url, int defaultRes) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).load(defaultRes).into(view);
        } else {
            Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(view);
        }
    }
}
