/*
 * Small helpers: a permission check, "yyyy-MM-dd" parsing and formatting, and an age computed from
 * a birth date. They keep no state.
 */
package com.dt.kinfelive.widget;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OtherUtil {

    /**
     * True when every permission in the list is already granted.
     */
    public static boolean checkPermissionAllGranted(String[] permissions, Context context) {
        // An empty array grants nothing to refuse, so it returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * "yyyy-MM-dd" to a date; null when the text is not such a date.
     */
    public static Date strToDate(String str) {
        try {
            // A new formatter on each call, since SimpleDateFormat is not safe to share between
            // threads; it is lenient by default, so a month of 13 rolls into the next year.
            return new SimpleDateFormat("yyyy-MM-dd").parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateToStr(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Full years from the birthday to today.
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        // The year difference is one too many while this year's birthday is still ahead, e.g.
        // birthday month 8 day 20 and today month 8 day 19, hence the decrement below.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
