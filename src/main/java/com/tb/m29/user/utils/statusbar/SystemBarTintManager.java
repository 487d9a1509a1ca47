/*
 * Keeps an on/off switch for status bar tinting on one activity. setStatusBarTintEnabled stores
 * the switch, and setStatusBarTintResource applies a colour only while it is on. Enabling must
 * therefore come before setting the colour.
 */
package com.tb.m29.user.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Tints the status bar of an activity with a colour resource; while tinting is off the bar stays
 * transparent.
 */
public class SystemBarTintManager {
    private final Activity activity;
    private boolean statusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
        // Turning tinting off clears the bar to transparent at once. Turning it on changes nothing
        // until a colour resource is set.
        if (!enabled && activity != null) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void setStatusBarTintResource(int res) {
        if (statusBarTintEnabled && activity != null) {
            // A status bar colour takes effect only while the window draws system bar backgrounds,
            // so that flag is added first.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, res));
        }
    }
}
