package com.tb.m29.user.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Screens registered under a name, so a later screen can close them (the order and payment flow).
 */
public class ActivityUtils {
    private static final ActivityUtils INSTANCE = new ActivityUtils();
    private final Map<String, Activity> activities = new HashMap<>();

    public static ActivityUtils getInstance() {
        return INSTANCE;
    }

    /** A second screen under the same name replaces the first in the registry. */
    public void addActivity(String name, Activity activity) {
        activities.put(name, activity);
    }

    /** Removes the screen registered under name and finishes it if it is still open. */
    public void delActivity(String name) {
        Activity activity = activities.remove(name);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
