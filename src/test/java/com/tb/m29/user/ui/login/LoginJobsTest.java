/*
 * Drives the login, WeChat and web-bridge screens end to end under Robolectric against the
 * in-process LocalServer. Each test opens a real activity, types and taps through it, then checks
 * the toast, the next started intent, the saved login flag and the account records on the server.
 * The server's account store is read both to fetch the SMS code the app asked for and to confirm
 * what the app wrote. The UI steps come from JobTest, while shownWhole and authorized are the
 * local helpers.
 */
package com.tb.m29.user.ui.login;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ScrollView;

import com.mivador.luch.tools.data.SharedPreferencesUtil;
import com.tb.m29.user.JobTest;
import com.tb.m29.user.LocalServer;
import com.tb.m29.user.R;
import com.tb.m29.user.TBApplication;
import com.tb.m29.user.ui.guide.BindPhoneActivity;
import com.tb.m29.user.ui.home.HomeActivity;
import com.tb.m29.user.ui.my.OnlineServiceActivity;
import com.tb.m29.user.ui.webview.PublicWebViewActivity;
import com.tb.m29.user.ui.webview.js.JSCardMixUpEvent;
import com.tb.m29.user.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6–10 and 101: login by SMS code or WeChat, binding a phone, the agreements, the web bridge. */
public class LoginJobsTest extends JobTest {

    @Test
    public void loggingInWithTheSmsCodeOpensHomeAndRegistersTheDeviceForPush() throws Exception {
        // Logs in through the JobTest helper; the checks below compare what the app stored with
        // the member the server holds for that number.
        login("13900000001");

        assertTrue(SharedPreferencesUtil.getInstance().isLogin());
        Accounts.Member member = LocalServer.SHOP.accounts.byMobile("13900000001");
        // The token in the application's user object must be the one the server issued to this
        // member, which proves the login answer itself was stored, not only the flag.
        assertEquals(member.token, TBApplication.App.INSTANCE.getApplication().getUser_2().getTOKEN());
        assertEquals(member.memberId, SharedPreferencesUtil.getInstance().getParam("userId", ""));
        // Polled with waitFor rather than asserted at once; it passes once the server's push
        // record for the member has PHONEMODEL equal to this device's Build.MODEL.
        LocalServer.waitFor(() -> Build.MODEL.equals(member.push.get("PHONEMODEL")));
    }

    /** Whether view shows whole once the scroll views it lies in are scrolled to their end, as a user does. */
    private static boolean shownWhole(View view) {
        // Walks up the parents while they are Views (the chain ends at the non-View root) and
        // scrolls every enclosing ScrollView to its child's height; ScrollView clamps scrollTo, so
        // this lands each one at its bottom, nested ones included.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof ScrollView) {
                ((ScrollView) parent).scrollTo(0, ((ScrollView) parent).getChildAt(0).getHeight());
            }
        }
        // Lets the scrolls and the layout settle before measuring.
        idle();
        Rect shown = new Rect();
        // getGlobalVisibleRect is false when nothing shows; the height check also rejects a view
        // that is clipped, e.g. a 48 px button with only 30 px in view fails.
        return view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }

    @Test
    public void aWrongCodeOrAMissingConsentKeepsTheUserOnTheLoginScreen() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // The login button and the consent checkbox must both be reachable by scrolling on this
        // screen size, or a user could not tap them.
        assertTrue(shownWhole(login.findViewById(R.id.btn_login)));
        assertTrue(shownWhole(login.findViewById(R.id.radio_zfb)));
        // Ten digits, one short of eleven, so the code request is refused with the local toast.
        type(login, R.id.ev_name, "1390000000");
        tap(login, R.id.tv_vercode);
        assertEquals("请输入11位手机号！", toast());

        type(login, R.id.ev_name, "13900000002");
        tap(login, R.id.tv_vercode);
        // Awaited rather than read at once, unlike the local check's toast above.
        awaitToast("验证码已发送");
        // Reads the code the server stored for this number under type 01; the bind screen below
        // reads type 03.
        String code = LocalServer.SHOP.accounts.code("13900000002", "01");
        type(login, R.id.ev_pwd, code);
        tap(login, R.id.btn_login);
        // A correct code still fails while the consent box is unchecked.
        assertEquals("请认真阅读并同意协议！", toast());

        ((CheckBox) login.findViewById(R.id.radio_zfb)).setChecked(true);
        // Chooses a code that cannot be the stored one: 000000, or 000001 if 000000 is the real
        // code.
        type(login, R.id.ev_pwd, code.equals("000000") ? "000001" : "000000");
        tap(login, R.id.btn_login);
        awaitToast("验证码错误或已失效");
        // No next screen is started and the login flag stays false.
        assertNull(started(login));
        assertFalse(SharedPreferencesUtil.getInstance().isLogin());
    }

    @Test
    public void weChatLoginEndsInTheSdkHereAndItsAnswerLeadsToBindingThePhone() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.iv_wx);
        // WeChat login checks consent first, just as the SMS login does.
        assertEquals("请认真阅读并同意协议！", toast());
        ((CheckBox) login.findViewById(R.id.radio_zfb)).setChecked(true);
        tap(login, R.id.iv_wx);
        // With consent given, the test device has no WeChat app, so the flow stops here; it is
        // resumed by handing WXEntryActivity the SDK's answer directly.
        assertEquals("请先下载微信App", toast());

        // Only created, not resumed, because the test calls onResp itself.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).create().get();
        entry.onResp(authorized("wx-code-1"));
        Intent bind = awaitStarted(entry);
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // For auth code wx-code-1 the openid handed on is owx-code-1; an openid with no member is
        // not logged in but sent to BindPhoneActivity along with the nickname.
        assertEquals("owx-code-1", bind.getStringExtra("OPPENID"));
        assertEquals("微信用户", bind.getStringExtra("NICKNAME"));
        assertFalse(SharedPreferencesUtil.getInstance().isLogin());
    }

    @Test
    public void bindingAPhoneSignsInAndTheNextWeChatLoginGoesStraightHome() throws Exception {
        // The extras as WXEntryActivity passes them for an unbound openid, with an empty IMGURL.
        Intent extras = new Intent().putExtra("NICKNAME", "微信用户").putExtra("IMGURL", "").putExtra("OPPENID", "owx-code-2");
        BindPhoneActivity bind = open(BindPhoneActivity.class, extras);
        type(bind, R.id.ev_name, "13900000003");
        tap(bind, R.id.btn_wpwd);
        awaitToast("验证码已发送");
        // The bind screen's code is stored under type 03.
        type(bind, R.id.ev_pwd, LocalServer.SHOP.accounts.code("13900000003", "03"));
        tap(bind, R.id.btn_next);

        assertEquals(HomeActivity.class.getName(), awaitStarted(bind).getComponent().getClassName());
        assertTrue(SharedPreferencesUtil.getInstance().isLogin());
        // Binding saved the openid on the member, which the second half of the test relies on.
        assertEquals("owx-code-2", LocalServer.SHOP.accounts.byMobile("13900000003").openid);

        // Logs out only on the device; the server keeps the member and its openid.
        SharedPreferencesUtil.getInstance().setLogin(false);
        TBApplication.App.INSTANCE.getApplication().getUser_2().setSOURCEID("01");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).create().get();
        // Auth code wx-code-2 gives openid owx-code-2, now bound, so this time Home starts and the
        // bound number is saved as userMp.
        entry.onResp(authorized("wx-code-2"));
        assertEquals(HomeActivity.class.getName(), awaitStarted(entry).getComponent().getClassName());
        assertTrue(SharedPreferencesUtil.getInstance().isLogin());
        assertEquals("13900000003", SharedPreferencesUtil.getInstance().getParam("userMp", ""));
    }

    @Test
    public void theAgreementsOpenAtTheServersAddresses() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.tv_yhxy);
        Intent page = awaitStarted(login);
        assertEquals(PublicWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra("title"));
        // The page address is taken from the file host that the test server serves.
        assertEquals("http://files.mall.example/bpmposfile/xieyi/user_yh.html", page.getStringExtra("url"));
    }

    @Test
    public void theWebPagesServiceButtonAsksForLoginThenOpensOnlineService() throws Exception {
        PublicWebViewActivity web = open(PublicWebViewActivity.class, new Intent().putExtra("title", "帮助").putExtra("url", "http://files.mall.example/bpmposfile/h5/help.html"));
        // Fetches the object registered on the WebView under the JavaScript name android, the same
        // object page script would call.
        JSCardMixUpEvent bridge = (JSCardMixUpEvent) shadowOf((WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("android");

        // While logged out, forwardMain sends the user to the login screen.
        bridge.forwardMain();
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        // Sets only the local flag; no server session is needed for this branch.
        SharedPreferencesUtil.getInstance().setLogin(true);
        bridge.forwardMain();
        assertEquals(OnlineServiceActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        // Another site's page gets no bridge into the app.
        PublicWebViewActivity other = open(PublicWebViewActivity.class, new Intent().putExtra("url", "http://other.example/page.html"));
        // For a url off the app's file host, no android interface is registered.
        assertNull(shadowOf((WebView) other.findViewById(R.id.web_view)).getJavascriptInterface("android"));
    }

    /** The answer WeChat gives the app when its user allows the login. */
    private static SendAuth.Resp authorized(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the SDK's success code; the other response fields keep their defaults.
        resp.errCode = 0;
        resp.code = code;
        return resp;
    }
}
