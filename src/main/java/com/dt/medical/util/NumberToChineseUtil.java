/*
 * Spells a non-negative int below 10000 in Chinese numerals. The leading digit and its place unit
 * are written first, and the result returns early if the rest is all zeros. The remainder is then
 * spelled by digit count, with 零 filling a skipped place. Four-digit numbers reuse the method on
 * their last three digits.
 */
package com.dt.medical.util;

import android.text.SpannableStringBuilder;

/**
 * 数字转中文工具类
 */
public class NumberToChineseUtil {

    public static String intToChinese(int number) {
        String numberString = String.valueOf(number);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int len = numberString.length();
        if (len > 1) {
            // k is the leading digit's place value, e.g. 1000 for 1234, giving 一千.
            int k = (int) Math.pow(10, (len - 1));
            builder.append(getChinese(number / k, len)).append(getUnitChinese(len));
            // Round numbers stop here: 10 gives only 十, because getChinese(1, 2) is empty, and 300
            // gives 三百.
            if (number % k == 0) {
                return builder.toString();
            }
        }
        if (len == 1) {
            builder.append(getChinese(number, 1));
        }
        if (len == 2) {
            // Ones digit of a two-digit number: 25 gives 二十 then 五, making 二十五.
            builder.append(getChinese(number % 10, 0));
        }
        if (len == 3) {
            // The tens digit is zero here and the ones digit is not, since round numbers returned
            // above: 105 gives 一百零五.
            if (number % 100 < 10) {
                builder.append("零").append(getChinese(number % 100, 3));
            } else {
                // 115 gives 一十五 after 一百; with len 3 the leading 一 is kept.
                builder.append(getChinese(number % 100 / 10, 3)).append("十").append(getChinese(number % 10, 0));
            }
        }
        if (len == 4) {
            if (number % 1000 < 10) {
                builder.append("零").append(getChinese(number % 1000, 3));
            } else if (number % 1000 < 100) {
                // Zero hundreds with nonzero tens: 1050 gives 一千零五十, because getChinese(0, 0) is
                // empty.
                builder.append("零").append(getChinese(number % 1000 / 10, 3)).append("十").append(getChinese(number % 10, 0));
            } else {
                // Nonzero hundreds: 1234 recurses on 234, giving 二百三十四 after 一千.
                builder.append(intToChinese(number % 1000));
            }
        }
        return builder.toString();
    }

    /*数字转义*/
    public static String getChinese(int i, int len) {
        String text = "";
        switch (i) {
            case 1:
                // len 2 drops the 一 so that 1x reads 十x rather than 一十x.
                text = (len == 2 ? "" : "一");
                break;
            case 2:
                text = "二";
                break;
            case 3:
                text = "三";
                break;
            case 4:
                text = "四";
                break;
            case 5:
                text = "五";
                break;
            case 6:
                text = "六";
                break;
            case 7:
                text = "七";
                break;
            case 8:
                text = "八";
                break;
            case 9:
                text = "九";
                break;
            case 0:
                // Zero prints 零 only when it is the whole number; elsewhere it is left out.
                text = (len == 1 ? "零" : "");
                break;
        }
        return text;
    }

    /*数字单位转义*/
    public static String getUnitChinese(int len) {
        // Lengths outside 2 to 4 give no unit.
        String text = "";
        switch (len) {
            case 2:
                text = "十";
                break;
            case 3:
                text = "百";
                break;
            case 4:
                text = "千";
                break;
        }
        return text;
    }

}
