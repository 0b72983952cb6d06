package com.dt.kinfelive.utils;

/**
 * Checks on text read from the server or typed by the user.
 */
public class Tools {

    /**
     * Not null, not blank and not the text "null" (what JSON null reads as).
     */
    public static boolean isNotNull(String str) {
        return str != null && !str.trim().isEmpty() && !"null".equals(str.trim());
    }

    public static boolean isNum(String str) {
        return str != null && str.matches("-?\\d+(\\.\\d+)?");
    }

    public static boolean isPositiveInteger(String str) {
        return str != null && str.matches("0*[1-9]\\d{0,8}");
    }

    public static boolean isPositiveNum(String str) {
        return str != null && str.matches("\\d+(\\.\\d+)?") && Double.parseDouble(str) > 0;
    }
}
