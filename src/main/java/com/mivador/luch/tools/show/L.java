package com.mivador.luch.tools.show;

import android.util.Log;

/**
 * Log helper over android.util.Log. The one-argument forms log under the fixed tag "L". A null
 * message is logged as "null", because Log itself throws on a null message.
 */
public class L {

    private static final String TAG = "L";

    private L() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
