/*
 * Lazily creates one shared instance and checks whether the calling process is the application's
 * main process. A process counts as main when a running process entry has this process's pid and a
 * process name equal to the package name.
 */
package com.tb.m29;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.util.List;

public class MiPush {

    private static MiPush instance;

    /**
     * Double-checked locking takes the lock only while no instance exists, and the inner check
     * stops two racing threads from each constructing one.
     */
    public static MiPush getAppMiPush() {
        if (instance == null) {
            synchronized (MiPush.class) {
                if (instance == null) {
                    instance = new MiPush();
                }
            }
        }
        return instance;
    }

    private MiPush() {

    }

    public void initConfigInActivity(Application context) {

        shouldInit(context);
    }

    /**
     * A component process whose name has a suffix after the package name matches no entry, so the
     * method returns false there.
     */
    private boolean shouldInit(Application context) {
        ActivityManager am = ((ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getApplicationContext().getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public void bindPushId(Context context, String account) {

    }

    public void unBindPushId(Context context) {

    }
}
