// Stand-in for the AMap search SDK's ServiceSettings (AMap's search servers; not reached here).
// The stand-in searches work without the privacy consent, so these calls change nothing.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
