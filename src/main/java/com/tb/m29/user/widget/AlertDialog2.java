package com.tb.m29.user.widget;

import android.content.Context;

/**
 * The same confirm dialog, used where only a positive button is set.
 */
public class AlertDialog2 extends AlertDialog {

    public AlertDialog2(Context context) {
        super(context);
    }
}
