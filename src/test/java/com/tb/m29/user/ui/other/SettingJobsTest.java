/*
 * Exercises the settings screen against LocalServer: the push switch, the version check, the
 * agreement links, logging out and deleting the account. State that the server keeps, such as the
 * member's messStatus and the shop's app version entry, is read back from SHOP. State kept on the
 * device is read from SharedPreferencesUtil and the application's user. Each test opens a fresh
 * SettingActivity after changing state, so every assertion reflects what the screen loads anew.
 * The version entry edited in one test is restored property by property in finally.
 */
package com.tb.m29.user.ui.other;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.mivador.luch.tools.data.SharedPreferencesUtil;
import com.tb.m29.user.JobTest;
import com.tb.m29.user.LocalServer;
import com.tb.m29.user.R;
import com.tb.m29.user.TBApplication;
import com.tb.m29.user.ui.dialog.VersionUpdateDialog;
import com.tb.m29.user.ui.home.HomeActivity;
import com.tb.m29.user.ui.login.LoginActivity;
import com.tb.m29.user.ui.my.PhoneVerificationCodeActivity;
import com.tb.m29.user.ui.webview.PublicWebViewActivity;
import com.tb.m29.user.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.tb.m29.user.ui.my.MineJobsTest.mineTab;
import static com.tb.m29.user.ui.my.MineJobsTest.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 93–97: the push switch, the version check, the agreements, logging out, deleting the account. */
public class SettingJobsTest extends JobTest {

    /** Waits until every request the app sent is answered and its answer handled on the main looper. */
    private static void awaitAnswers() throws InterruptedException {
        // settle comes before idle so that handlers posted by late answers are run when the looper
        // is drained.
        settle();
        idle();
    }

    @Test
    public void thePushSwitchIsKeptByTheServerAndAskedForLoginWhenLoggedOut() throws Exception {
        SettingActivity loggedOut = open(SettingActivity.class);
        tap(loggedOut, R.id.btn_recommend);
        assertEquals("如需开启个性化内容推荐，请登录后操作", toast());
        // Logged out, tapping the switch only toasts the login hint and leaves it off.
        assertFalse(((SwitchButton) loggedOut.findViewById(R.id.btn_recommend)).isChecked());

        login("13833000020");
        SettingActivity setting = open(SettingActivity.class);
        SwitchButton push = setting.findViewById(R.id.btn_recommend);
        // A newly logged-in member starts with the switch on, once the server's answer arrives.
        LocalServer.waitFor(push::isChecked);
        tap(setting, R.id.btn_recommend);
        // Turning it off is stored on the server as messStatus "01".
        LocalServer.waitFor(() -> "01".equals(LocalServer.SHOP.accounts.byMobile("13833000020").messStatus));

        SettingActivity reloaded = open(SettingActivity.class);
        awaitAnswers();
        // A new screen reads the state from the server, so the switch now starts off.
        assertFalse(((SwitchButton) reloaded.findViewById(R.id.btn_recommend)).isChecked());
    }

    @Test
    public void theUpdateDialogShowsOnlyForANewerVersionAndDownloadsFromTheServersAddress() throws Exception {
        SettingActivity current = open(SettingActivity.class);
        awaitAnswers();
        // The installed version 1.3.0 matches the server's entry, so tapping only toasts that it
        // is the latest version.
        assertEquals("1.3.0", text(current, R.id.tv_update));
        tap(current, R.id.rel_version);
        assertEquals("已经是最新版本了！", toast());

        JsonObject version = LocalServer.SHOP.shop.getAsJsonArray("appVersions").get(0).getAsJsonObject();
        // A deep copy of the first appVersions entry is taken before editing; finally copies each
        // of its properties back onto the object the shop holds.
        JsonObject released = version.deepCopy();
        // The apk address is built from the m29.api.url system property, so it points at
        // LocalServer.
        String apk = System.getProperty("m29.api.url") + "app/m29_user_1.4.0.apk";
        version.addProperty("APP_VERSION_CODE", "1.4.0");
        version.addProperty("DOWNLOAD_ADDRESS", apk);
        // LocalServer answers the apk path with 404. The test needs only the request to be
        // recorded in FORMS, not a real download.
        LocalServer.answerStatus("app/m29_user_1.4.0.apk", 404);
        try {
            SettingActivity setting = open(SettingActivity.class);
            // With 1.4.0 on the server, the version label turns into the update hint.
            LocalServer.waitFor(() -> text(setting, R.id.tv_update).equals("检查有最新版本，请前去更新"));
            tap(setting, R.id.rel_version);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof VersionUpdateDialog);
            assertEquals("V 1.4.0", ((TextView) dialog.findViewById(R.id.version_number)).getText().toString());
            dialog.findViewById(R.id.update).performClick();
            Intent browser = awaitStarted(setting);
            // The update button hands the download to an ACTION_VIEW intent whose data is the
            // server's address.
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(apk, browser.getDataString());
            assertNotNull(LocalServer.FORMS.get("app/m29_user_1.4.0.apk"));
        } finally {
            released.entrySet().forEach(e -> version.add(e.getKey(), e.getValue()));
        }
    }

    @Test
    public void theAgreementsOpenAtTheServersAddresses() throws Exception {
        SettingActivity setting = open(SettingActivity.class);
        tap(setting, R.id.rel_fu);
        Intent user = awaitStarted(setting);
        // Both agreements open in PublicWebViewActivity, with the title and url taken from the
        // extras.
        assertEquals(PublicWebViewActivity.class.getName(), className(user));
        assertEquals("用户协议", user.getStringExtra("title"));
        assertEquals("http://files.mall.example/bpmposfile/xieyi/user_yh.html", user.getStringExtra("url"));
        tap(setting, R.id.rel_ys);
        Intent privacy = awaitStarted(setting);
        assertEquals("隐私协议", privacy.getStringExtra("title"));
        assertEquals("http://files.mall.example/bpmposfile/xieyi/user_ys.html", privacy.getStringExtra("url"));
    }

    @Test
    public void loggingOutClearsTheSessionAndGuardedActionsLeadToLogin() throws Exception {
        login("13833000021");
        SettingActivity setting = open(SettingActivity.class);
        assertEquals("退出登录", text(setting, R.id.tv_exit));
        tap(setting, R.id.lin_exit);
        // Logging out returns to HomeActivity and clears the session in three places: the login
        // flag, the stored token and the application user's TOKEN.
        assertEquals(HomeActivity.class.getName(), className(shadowOf(setting).getNextStartedActivity()));
        assertFalse(SharedPreferencesUtil.getInstance().isLogin());
        // The default "x" comes back only when the key is absent, so "" shows that the token was
        // overwritten with an empty string.
        assertEquals("", SharedPreferencesUtil.getInstance().getParam("token", "x"));
        assertEquals("", TBApplication.App.INSTANCE.getApplication().getUser_2().getTOKEN());

        AppCompatActivity mine = mineTab();
        tap(mine, R.id.my_order_all);
        // A guarded Mine entry now routes to login.
        assertEquals(LoginActivity.class.getName(), className(shadowOf(mine).getNextStartedActivity()));
        SettingActivity again = open(SettingActivity.class);
        // Once logged out, the exit row shows the login label and opens LoginActivity.
        assertEquals("去登录", text(again, R.id.tv_exit));
        tap(again, R.id.lin_exit);
        assertEquals(LoginActivity.class.getName(), className(shadowOf(again).getNextStartedActivity()));
    }

    @Test
    public void deletingTheAccountTakesTheRightCode() throws Exception {
        login("13833000022");
        SettingActivity setting = open(SettingActivity.class);
        tap(setting, R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        // The confirm dialog opens verification with the mobile under the key MOBLE and VER_TYPE
        // "07".
        assertEquals("13833000022", next.getStringExtra("MOBLE"));
        assertEquals("07", next.getStringExtra("VER_TYPE"));

        PhoneVerificationCodeActivity verify = open(PhoneVerificationCodeActivity.class, next);
        // Waits until the shop has issued the deletion code.
        LocalServer.waitFor(() -> LocalServer.SHOP.accounts.code("13833000022", "07") != null);
        String code = LocalServer.SHOP.accounts.code("13833000022", "07");
        // Types a six-digit code that differs from the real one: if the real code is 000000,
        // 000001 is typed, otherwise 000000.
        typeCode(verify, code.equals("000000") ? "000001" : "000000");
        awaitToast("验证码错误或已失效");
        assertNotNull(LocalServer.SHOP.accounts.byMobile("13833000022"));
        // A wrong code keeps both the account and the session.
        assertTrue(SharedPreferencesUtil.getInstance().isLogin());

        typeCode(verify, code);
        assertEquals(LoginActivity.class.getName(), className(awaitStarted(verify)));
        assertEquals("注销成功，请重新登录！", toast());
        // The right code removes the account on the server and logs out locally.
        assertNull(LocalServer.SHOP.accounts.byMobile("13833000022"));
        assertFalse(SharedPreferencesUtil.getInstance().isLogin());
    }
}
