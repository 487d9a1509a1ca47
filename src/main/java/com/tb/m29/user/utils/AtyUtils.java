/*
 * Tells the device maker apart by lowercasing Build.BRAND and comparing it for exact equality with
 * fixed names. Each check returns false when the brand is null or matches none of its names.
 */
package com.tb.m29.user.utils;

import android.os.Build;

public class AtyUtils {


    /**
     * 判断是否是小米系统
     * @return
     */
    public static boolean isXiaomi() {
        // Guards the toLowerCase call below, which would throw on a null brand.
        if (Build.BRAND == null) {
            return false;
        }
        // Lowercasing makes the match ignore case, so "Xiaomi" and "REDMI" both pass, but equality
        // is exact, so a brand of "xiaomi2" does not.
        return Build.BRAND.toLowerCase().equals("xiaomi") || Build.BRAND.toLowerCase().equals("redmi");
    }

    /**
     * 判断是否是华为系列system
     * @return
     */
    public static boolean isHuawei() {
        if (Build.BRAND == null) {
            return false;
        }
        // Any of three brand names counts here, for example "Honor" lowercases to "honor" and
        // returns true.
        return Build.BRAND.toLowerCase().equals("huawei") || Build.BRAND.toLowerCase().equals("honor") || Build.BRAND.toLowerCase().equals("nova");
    }

    /**
     * 判断是否vivo system
     *
     * @return
     */
    public static boolean isVivo() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase().equals("vivo");
    }

    /**
     * 判断是否oppo system
     *
     * @return
     */
    public static boolean isOppo() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase().equals("oppo");
    }


}
