// Stand-in for the AMap map SDK's MapsInitializer (a native map renderer; not served here). The
// stand-in map draws without the privacy consent; the consent given here is what lets the map's
// my-location take its fixes from the location stand-in, so it is passed on to that.
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;

public class MapsInitializer {
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        AMapLocationClient.updatePrivacyShow(context, isContains, isShow);
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        AMapLocationClient.updatePrivacyAgree(context, isAgree);
    }
}
