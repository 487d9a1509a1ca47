/*
 * Configures and starts the JPush SDK with a custom notification layout, using the context and
 * debug flag stored on a shared instance. Call getIntance before startJPush, because startJPush
 * reads the fields that getIntance sets. startHWPush forwards its context and callback to
 * getHWToken.
 */
package com.tb.m29;

import android.content.Context;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.tb.zxd.jpush.R;

public class PushSwitchTool {

    private Context mContext;
    private Boolean isDebug;
    private static PushSwitchTool instance;

    public PushSwitchTool() {

    }

    /**
     * Each call overwrites the shared instance's context and debug flag, so every holder of the
     * instance sees the latest caller's values.
     */
    public synchronized PushSwitchTool getIntance(Context context, boolean isDebug) {
        if (instance == null) {
            instance = new PushSwitchTool();
        }
        instance.isDebug = isDebug;
        instance.mContext = context;
        return instance;
    }

    /**
     * Any exception during setup is caught and printed, so a failed start reports nothing back to
     * the caller.
     */
    public void startJPush(Integer iconId) {
        try {
            JCollectionAuth.setAuth(mContext, true);
            JCollectionAuth.enableAutoWakeup(mContext, false);
            JPushInterface.setDebugMode(isDebug);
            JPushInterface.setSmartPushEnable(mContext, false);
            JPushInterface.init(mContext);
            //自定义通知栏
            CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(mContext, R.layout.customer_notitfication_layout, R.id.icon, R.id.title, R.id.text);
            // A null iconId fails unboxing here after init has already run, and the catch block
            // swallows the error.
            builder.statusBarDrawable = iconId;//系统
            builder.layoutIconDrawable = iconId;
            // The builder is registered under id 2, which pushes must name to use this layout.
            JPushInterface.setPushNotificationBuilder(2, builder);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void startHWPush(final Context context, PushIdCallBack callBack) {
        getHWToken(context, callBack);
    }

    public void startOppoPush(final PushIdCallBack pushListener, String OPPO_KEY, String OPPO_SECRET) {

    }

    public void startMiPush(final IPushListener pushListener, String MI_APPID, String MI_APPKEY) {

    }

    public void startVivoPush(final IPushListener pushListener) {

    }

    public void initHWPush(final Context context, PushIdCallBack callBack) {

    }

    public void getHWToken(final Context context, final PushIdCallBack callBack) {

    }
}
