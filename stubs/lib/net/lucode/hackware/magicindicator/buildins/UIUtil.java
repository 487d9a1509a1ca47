// Stand-in for MagicIndicator's UIUtil (a tab-indicator library not served by any registry here):
// dp to whole pixels for the screen's density.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {
    private UIUtil() {
    }

    public static int dip2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
