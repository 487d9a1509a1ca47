// Stand-in for the AMap map SDK's MapsInitializer (a native map renderer; not served here). The
// stand-in map works without the privacy consent, so these calls change nothing.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
