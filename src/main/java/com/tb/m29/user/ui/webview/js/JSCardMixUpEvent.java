/*
 * Gives a WebView page one callable method, forwardMain, whose effect is fixed by the flag passed
 * at construction. With flag "01" it opens the login screen when the stored session reports logged
 * out, and the online service screen otherwise. Any other flag makes the call only log.
 */
package com.tb.m29.user.ui.webview.js;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.tb.m29.user.ui.login.LoginActivity;
import com.tb.m29.user.ui.my.OnlineServiceActivity;
import com.mivador.luch.tools.data.SharedPreferencesUtil;
import com.mivador.luch.tools.show.L;

/**
 * 对接口 JS交互事件
 */
public class JSCardMixUpEvent {
    /**
     * Set once in the constructor and never changed, so one instance always behaves the same way.
     */
    private String flag;
    private Context context;

    public JSCardMixUpEvent(Context context, String flag) {
        this.context = context;
        this.flag = flag;
    }

    /**
     * The annotation is what lets the page's JavaScript call this method on an object added to a
     * WebView.
     */
    @JavascriptInterface
    public void forwardMain() {
        L.d("点击监听");
        // Comparing from the literal keeps a null flag from throwing; null or any value other than
        // "01" skips both screens.
        if ("01".equals(flag)) {
            //未登录 跳转登录页面
            if (!SharedPreferencesUtil.getInstance().isLogin()) {
                context.startActivity(new Intent(context, LoginActivity.class));
            } else {
                //跳转在线 客服
                context.startActivity(new Intent(context, OnlineServiceActivity.class));
            }
        }
    }

}
