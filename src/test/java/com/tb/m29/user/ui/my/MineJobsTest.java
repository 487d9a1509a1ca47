/*
 * Exercises the Mine tab and the account screens behind it under Robolectric, against
 * LocalServer's account store. Most tests log in with their own phone number so their members
 * never collide. They either preset a member on the server (nickname, openid) and check what the
 * screens show, or act through the screens and check what the server stored. Flows across screens
 * are followed by taking the intent one activity started and opening the next activity with it.
 * mineTab and typeCode are public, usable from other test classes.
 */
package com.tb.m29.user.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mivador.luch.tools.data.SharedPreferencesUtil;
import com.tb.m29.user.JobTest;
import com.tb.m29.user.LocalServer;
import com.tb.m29.user.R;
import com.tb.m29.user.TBApplication;
import com.tb.m29.user.ui.fragment.MyFragment;
import com.tb.m29.user.ui.guide.BindPhoneActivity;
import com.tb.m29.user.ui.home.HomeActivity;
import com.tb.m29.user.ui.login.LoginActivity;
import com.tb.m29.user.ui.other.RulesActivity;
import com.tb.m29.user.ui.webview.PublicWebViewActivity;
import com.tb.m29.user.widget.EnhanceTabLayoutColor;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 87–92 and 98–100, 109: the Mine tab, personal info, nickname, avatar, WeChat, phone, help pages. */
public class MineJobsTest extends JobTest {

    /** The Mine tab as Home shows it, hosted directly (Home's signature check stays in force). */
    public static AppCompatActivity mineTab() {
        // A plain AppCompatActivity hosts MyFragment instead of going through HomeActivity.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment to the content frame at once, and idle then drains the main
        // looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        idle();
        return host;
    }

    /** Types code into the six boxes of the verification code screen. */
    public static void typeCode(Activity activity, String code) {
        ((EditText) ((ViewGroup) activity.findViewById(R.id.verification_code)).getChildAt(1)).setText(code);
        // Sets the whole code on the EditText at child index 1 of verification_code, then idles so
        // the view's text handling runs.
        idle();
    }

    @Test
    public void theMineTabShowsTheServersNameAndPhoneOrSendsToLogin() throws Exception {
        AppCompatActivity loggedOut = mineTab();
        // While logged out, the unlogin view shows and the head row leads to login.
        assertTrue(shown(loggedOut, R.id.unlogin));
        tap(loggedOut, R.id.rel_head);
        assertEquals(LoginActivity.class.getName(), className(shadowOf(loggedOut).getNextStartedActivity()));

        login("13833000001");
        // The nickname is changed on the server after login, so seeing it on screen proves the tab
        // fetched it.
        LocalServer.SHOP.accounts.byMobile("13833000001").nickname = "小满";
        AppCompatActivity mine = mineTab();
        LocalServer.waitFor(() -> text(mine, R.id.tv_name).equals("小满"));
        // The middle four digits are masked, so 13833000001 shows as 138****0001.
        assertEquals("138****0001", text(mine, R.id.tv_phone));
        assertFalse(shown(mine, R.id.unlogin));
        tap(mine, R.id.rel_head);
        assertEquals(PersonalInfoActivity.class.getName(), className(shadowOf(mine).getNextStartedActivity()));

        Banner banner = mine.findViewById(R.id.index_banner);
        // Banner pages arrive asynchronously; clicking the first page opens its link in the web
        // view screen.
        LocalServer.waitFor(() -> banner.getViewPager().getChildCount() > 0);
        banner.getViewPager().getChildAt(0).performClick();
        Intent advert = shadowOf(mine).getNextStartedActivity();
        assertEquals(PublicWebViewActivity.class.getName(), className(advert));
        assertEquals("http://files.mall.example/bpmposfile/h5/member_day.html", advert.getStringExtra("url"));
    }

    @Test
    public void aNewNicknameIsStoredAndShownOnReload() throws Exception {
        login("13833000002");
        PersonalInfoActivity info = open(PersonalInfoActivity.class);
        LocalServer.waitFor(() -> text(info, R.id.tv_phone).equals("138****0002"));
        // With no nickname set, the name row shows the masked phone as well.
        assertEquals("138****0002", text(info, R.id.tv_name));
        ((ViewGroup) info.findViewById(R.id.rel_nc)).getChildAt(0).performClick();
        // The rename screen receives the currently shown name as its extra.
        Intent rename = shadowOf(info).getNextStartedActivity();
        assertEquals("138****0002", rename.getStringExtra("name"));

        UpdateNameActivity name = open(UpdateNameActivity.class, rename);
        // An empty nickname is refused with a local toast.
        type(name, R.id.ev_name, "");
        tap(name, R.id.tv_right);
        assertEquals("请输入昵称", toast());
        type(name, R.id.ev_name, "青菜豆腐");
        tap(name, R.id.tv_right);
        awaitToast("昵称修改成功！");
        // After success the rename screen finishes itself.
        assertTrue(name.isFinishing());

        // A fresh activity proves the name was reloaded from the server rather than kept on
        // screen.
        PersonalInfoActivity reloaded = open(PersonalInfoActivity.class);
        LocalServer.waitFor(() -> text(reloaded, R.id.tv_name).equals("青菜豆腐"));
        assertEquals("青菜豆腐", LocalServer.SHOP.accounts.byMobile("13833000002").nickname);
    }

    @Test
    public void aNewAvatarFromTheGalleryIsStoredAndShownOnReload() throws Exception {
        // A tiny PNG is written to a temp file, and its path is set as takephoto.image for the
        // album pick below; the finally clears the property again.
        File png = File.createTempFile("avatar", ".png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        System.setProperty("takephoto.image", png.getPath());
        try {
            login("13833000003");
            PersonalInfoActivity info = open(PersonalInfoActivity.class);
            tap(info, R.id.image_view);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_album).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
            awaitToast("设置成功！");
        } finally {
            System.clearProperty("takephoto.image");
        }
        String icon = LocalServer.SHOP.accounts.byMobile("13833000003").imgUrl;
        // The server keeps a JPEG data URL even though the source file is a PNG.
        assertTrue(icon.startsWith("data:image/jpeg;base64,"));

        PersonalInfoActivity reloaded = open(PersonalInfoActivity.class);
        ImageView avatar = reloaded.findViewById(R.id.image_view);
        LocalServer.waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
        // Decodes the payload after the comma and compares pixel (0, 0) with the reloaded
        // avatar's, proving the shown image is the stored one.
        byte[] stored = Base64.getDecoder().decode(icon.substring(icon.indexOf(',') + 1));
        int shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(0, 0);
        assertEquals(BitmapFactory.decodeByteArray(stored, 0, stored.length).getPixel(0, 0), shown);
    }

    @Test
    public void unbindingWeChatShowsTheBindRowAgain() throws Exception {
        login("13833000004");
        // The openid is set on the server before the screen opens, so the screen must read it from
        // there.
        LocalServer.SHOP.accounts.byMobile("13833000004").openid = "owx-m-4";
        PersonalInfoActivity info = open(PersonalInfoActivity.class);
        LocalServer.waitFor(() -> shown(info, R.id.ll_bindwx1));
        // A bound account shows its openid and hides the bind row.
        assertEquals("已绑定：owx-m-4", text(info, R.id.tv_wxh));
        assertFalse(shown(info, R.id.rel_bindwx));

        tap(info, R.id.tv_unbind);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        awaitToast("操作成功！");
        LocalServer.waitFor(() -> shown(info, R.id.rel_bindwx));
        // After unbinding, the server's openid is the empty string, not null.
        assertEquals("", LocalServer.SHOP.accounts.byMobile("13833000004").openid);
    }

    @Test
    public void changingThePhoneTakesACodeSentToTheNewNumberThenANewLogin() throws Exception {
        login("13833000005");
        String memberId = LocalServer.SHOP.accounts.byMobile("13833000005").memberId;
        PersonalInfoActivity info = open(PersonalInfoActivity.class);
        ((ViewGroup) info.findViewById(R.id.rel_phone)).getChildAt(0).performClick();
        // PhoneActivity is opened with the intent that PersonalInfoActivity started.
        PhoneActivity phone = open(PhoneActivity.class, shadowOf(info).getNextStartedActivity());

        // Typing the current number shows the status view and keeps next disabled; a different
        // number enables next and hides the status.
        type(phone, R.id.edit_phone, "13833000005");
        LocalServer.waitFor(() -> shown(phone, R.id.status));
        assertFalse(phone.findViewById(R.id.btn_next).isEnabled());
        type(phone, R.id.edit_phone, "13833000015");
        LocalServer.waitFor(() -> phone.findViewById(R.id.btn_next).isEnabled());
        assertFalse(shown(phone, R.id.status));
        tap(phone, R.id.btn_next);
        Intent next = shadowOf(phone).getNextStartedActivity();
        assertEquals("13833000015", next.getStringExtra("MOBLE"));
        // Code type 05 is carried to the verification screen.
        assertEquals("05", next.getStringExtra("VER_TYPE"));

        PhoneVerificationCodeActivity verify = open(PhoneVerificationCodeActivity.class, next);
        // The label has two spaces after +86.
        LocalServer.waitFor(() -> text(verify, R.id.register_phone).equals("验证码已发送至+86  13833000015"));
        String code = LocalServer.SHOP.accounts.code("13833000015", "05");
        // Chooses a code that cannot be the stored one: 000000, or 000001 if 000000 is the real
        // code.
        typeCode(verify, code.equals("000000") ? "000001" : "000000");
        awaitToast("验证码错误或已失效");
        assertTrue(shown(verify, R.id.verification_code_error));
        // The correct code moves the member: the old number's record is gone, the same memberId
        // sits under the new number, and the local login is cleared so the login screen starts.
        typeCode(verify, code);
        assertEquals(LoginActivity.class.getName(), className(awaitStarted(verify)));
        assertEquals("修改成功，请重新登录！", toast());
        assertFalse(SharedPreferencesUtil.getInstance().isLogin());
        assertNull(LocalServer.SHOP.accounts.byMobile("13833000005"));
        assertEquals(memberId, LocalServer.SHOP.accounts.byMobile("13833000015").memberId);
    }

    @Test
    public void aNumberTakenBeforeTheCodeIsEnteredIsRefused() throws Exception {
        login("13833000007");
        // The second login leaves 13833000008 as the session, while 13833000007 remains an
        // existing member.
        login("13833000008");
        Intent extras = new Intent().putExtra("MOBLE", "13833000007").putExtra("VER_TYPE", "05");
        PhoneVerificationCodeActivity verify = open(PhoneVerificationCodeActivity.class, extras);
        // The verification screen requests its code on open; the test waits until the server holds
        // one for that number under type 05.
        LocalServer.waitFor(() -> LocalServer.SHOP.accounts.code("13833000007", "05") != null);
        typeCode(verify, LocalServer.SHOP.accounts.code("13833000007", "05"));
        // The code is correct, but the number already belongs to a member, so the change is
        // refused and both the session and the other member stay.
        awaitToast("该手机号已注册");
        assertTrue(SharedPreferencesUtil.getInstance().isLogin());
        assertNotNull(LocalServer.SHOP.accounts.byMobile("13833000008"));
    }

    @Test
    public void theOldPhoneChangeProvesTheCurrentNumberThenBindsTheNewOne() throws Exception {
        login("13833000006");
        Accounts.Member member = LocalServer.SHOP.accounts.byMobile("13833000006");
        UpdatePhoneActivity update = open(UpdatePhoneActivity.class);
        // The current number is filled in already.
        assertEquals("13833000006", text(update, R.id.ev_name));
        // Clears the recorded toasts first, so an earlier identical toast cannot satisfy
        // awaitToast.
        ShadowToast.reset();
        tap(update, R.id.btn_wpwd);
        awaitToast("验证码已发送");
        // Proving the current number uses code type 10.
        type(update, R.id.ev_pwd, LocalServer.SHOP.accounts.code("13833000006", "10"));
        tap(update, R.id.btn_next);
        Intent bind = awaitStarted(update);
        assertEquals(BindPhoneActivity.class.getName(), className(bind));
        // The update extra is set true for the bind screen.
        assertTrue(bind.getBooleanExtra("update", false));

        BindPhoneActivity newNumber = open(BindPhoneActivity.class, bind);
        type(newNumber, R.id.ev_name, "13833000016");
        ShadowToast.reset();
        tap(newNumber, R.id.btn_wpwd);
        awaitToast("验证码已发送");
        type(newNumber, R.id.ev_pwd, LocalServer.SHOP.accounts.code("13833000016", "03"));
        tap(newNumber, R.id.btn_next);
        assertEquals(HomeActivity.class.getName(), className(awaitStarted(newNumber)));
        // assertSame: the very same member object now answers to the new number.
        assertSame(member, LocalServer.SHOP.accounts.byMobile("13833000016"));
        assertNull(LocalServer.SHOP.accounts.byMobile("13833000006"));
        // The app's user object holds the new number too.
        assertEquals("13833000016", TBApplication.App.INSTANCE.getApplication().getUser_2().getUserMp());
    }

    @Test
    public void aboutDeliveryTimeAndHelpOpenTheServersPages() throws Exception {
        AppCompatActivity mine = mineTab();
        // Parallel arrays, where index i pairs a row with its title and page name, e.g. lin_pssj
        // with the delivery-time title and delivery_time.html.
        int[] rows = {R.id.lin_about, R.id.lin_pssj, R.id.lin_help};
        String[] titles = {"关于我们", "配送时间", "帮助与反馈"};
        String[] pages = {"about", "delivery_time", "help"};
        for (int i = 0; i < rows.length; i++) {
            tap(mine, rows[i]);
            Intent page = awaitStarted(mine);
            assertEquals(PublicWebViewActivity.class.getName(), className(page));
            assertEquals(titles[i], page.getStringExtra("title"));
            assertEquals("http://files.mall.example/bpmposfile/h5/" + pages[i] + ".html", page.getStringExtra("url"));
        }
        assertEquals("版本号1.3.0", text(open(AboutActivity.class), R.id.vs_coce));
    }

    @Test
    public void commonProblemsShowTheServersAnswersAndHotline() throws Exception {
        CommonProblemActivity problems = open(CommonProblemActivity.class);
        // The hotline comes from the server's answer, so waiting for it waits for the load.
        LocalServer.waitFor(() -> text(problems, R.id.hot_line).equals("400-800-2929"));
        RecyclerView list = problems.findViewById(R.id.recycler_view);
        idle();
        // The server answers with three problems; tapping the first question expands its content.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("配送范围和时间是怎样的？", ((TextView) first.findViewById(R.id.tv_question)).getText().toString());
        first.findViewById(R.id.tv_question).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_content).getVisibility());

        tap(problems, R.id.hot_line);
        Intent dial = shadowOf(problems).getNextStartedActivity();
        // ACTION_DIAL with the hotline as tel: data opens the dialer without placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-2929", dial.getDataString());
        tap(problems, R.id.btn_service);
        assertEquals(OnlineServiceActivity.class.getName(), className(shadowOf(problems).getNextStartedActivity()));
    }

    @Test
    public void theHotlineDialsNothingBeforeTheProblemsHaveLoaded() throws Exception {
        // The problem list request answers 500 in this test.
        LocalServer.answerStatus("m29user/usrApp/commonProblemList", 500);
        CommonProblemActivity problems = open(CommonProblemActivity.class);
        awaitToast("系统繁忙，请稍后重试");
        tap(problems, R.id.hot_line);
        // With no hotline loaded, the tap starts nothing.
        assertNull(shadowOf(problems).getNextStartedActivity());
    }

    @Test
    public void theRulesShowTheirTabsAndTheServiceAgreementCloses() {
        RulesActivity rules = open(RulesActivity.class);
        TabLayout tabs = ((EnhanceTabLayoutColor) rules.findViewById(R.id.enhance_tab)).getTabLayout();
        assertEquals(3, tabs.getTabCount());
        assertEquals("活动规则", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_item_text)).getText().toString());
        ServeAgreeActivity agreement = open(ServeAgreeActivity.class);
        tap(agreement, R.id.lin_back);
        assertTrue(agreement.isFinishing());
    }
}
