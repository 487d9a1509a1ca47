package com.mivador.luch.tools.show;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast helper. Every method builds a new Toast, so quick repeated calls queue up one after
 * another. A null message is shown as "null". A null context, such as the activity of a detached
 * fragment, shows nothing.
 */
public class T {

    /** Distance of showBottomShort's toast from the bottom edge, in dp. */
    private static final int BOTTOM_OFFSET_DP = 64;

    private T() {
    }

    public static void showShort(Context context, CharSequence message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, String.valueOf(message), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the number itself as text, not a string resource: the int callers pass a status code
     * such as an AMap error code, for example 1802 shows "1802".
     */
    public static void showShort(Context context, int message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, String.valueOf(message), Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, String.valueOf(message), Toast.LENGTH_LONG).show();
    }

    /**
     * Short toast pinned to the bottom centre, BOTTOM_OFFSET_DP above the edge.
     */
    public static void showBottomShort(Context context, CharSequence message) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, String.valueOf(message), Toast.LENGTH_SHORT);
        float density = context.getResources().getDisplayMetrics().density;
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                (int) (BOTTOM_OFFSET_DP * density + 0.5f));
        toast.show();
    }
}
