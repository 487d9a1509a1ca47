package com.mivador.luch.tools.utils;

/**
 * Null-safe string helpers for values that may be missing from parsed server data.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * Returns obj.toString(), or "" for null, so callers can compare or display the result without
     * a null check. For example 12 gives "12" and null gives "".
     */
    public static String object2String(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    /**
     * Keeps the first front and the last end characters and replaces every character between them
     * with '*'. For example ("13812345678", 3, 4) gives "138****5678". Null gives "", and a string
     * no longer than front + end is returned unchanged.
     */
    public static String hideString(String str, int front, int end) {
        if (str == null) {
            return "";
        }
        int length = str.length();
        if (front < 0 || end < 0 || length <= front + end) {
            return str;
        }
        StringBuilder builder = new StringBuilder(length);
        builder.append(str, 0, front);
        for (int i = front; i < length - end; i++) {
            builder.append('*');
        }
        builder.append(str, length - end, length);
        return builder.toString();
    }
}
