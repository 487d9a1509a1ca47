// Stand-in for the JPush SDK's JPushInterface (push service; not served by any registry here).
// No push server can be reached, so it only keeps the settings the app hands it.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean smartPushEnabled = true;
    private static boolean initialized;
    private static final Map<Integer, CustomPushNotificationBuilder> BUILDERS = new HashMap<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
        smartPushEnabled = enable;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setPushNotificationBuilder(int builderId, CustomPushNotificationBuilder builder) {
        BUILDERS.put(builderId, builder);
    }

    /** The id the push server gives this device once registered; none is reached here, so "". */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
