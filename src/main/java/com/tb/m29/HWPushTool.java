/*
 * Holds a log tag and declares a token request that reports through a PushIdCallBack, plus a
 * private token deletion.
 */
package com.tb.m29;

import android.content.Context;

public class HWPushTool {

    String TAG = "HW-log";

    private void deleteToken(final Context context) {

    }

    public void getHWToken(final Context context, final PushIdCallBack callBack) {

    }
}
