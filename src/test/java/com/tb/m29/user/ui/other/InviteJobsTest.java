/*
 * Drives the invite screen and the Mine tab's share entry under Robolectric against LocalServer,
 * whose static SHOP data each test seeds before opening a screen. The seeded data covers sign-ups,
 * order notices and shop settings. Each test logs in through the JobTest helpers, opens the
 * activity and polls with LocalServer.waitFor until asynchronous answers reach the views. It then
 * asserts on texts, dialogs and started intents. A test that edits a shop setting puts it back in
 * a finally block, so the change does not outlive that test.
 */
package com.tb.m29.user.ui.other;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tb.m29.user.JobTest;
import com.tb.m29.user.LocalServer;
import com.tb.m29.user.R;
import com.tb.m29.user.ui.dialog.GetInvitePicTkDialog;
import com.tb.m29.user.ui.login.LoginActivity;
import com.tb.m29.user.ui.webview.PublicWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.tb.m29.user.ui.my.MineJobsTest.mineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 80–81: inviting friends (invitees, QR code, poster, ticker, rules, reward goods) and the Mine tab's share. */
public class InviteJobsTest extends JobTest {

    /**
     * Waits until a holder is bound at position, because findViewHolderForAdapterPosition gives
     * null for rows not yet laid out. It then reads the text of the child view id.
     */
    private static String row(RecyclerView list, int position, int id) throws InterruptedException {
        LocalServer.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * The image is set asynchronously, so this polls until the view holds a BitmapDrawable before
     * unwrapping it.
     */
    private static Bitmap shownBitmap(ImageView view) throws InterruptedException {
        LocalServer.waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void theInvitePageShowsTheInviteesTheirOrdersTheQrCodeAndTheRewards() throws Exception {
        login("13899000020");
        // Two invitees sign up under 0020, but only 0021 gets a paid-order notice, so exactly one
        // invitee counts as having ordered.
        LocalServer.SHOP.invites.signUp("13899000020", "13899000021");
        LocalServer.SHOP.invites.signUp("13899000020", "13899000022");
        LocalServer.SHOP.notices.add(LocalServer.SHOP.accounts.byMobile("13899000021"), "01", "O8992001", "订单已支付", "", "");
        InviteActivity invite = open(InviteActivity.class);
        RecyclerView list = invite.findViewById(R.id.recycler_view);
        // Both rows must be in the adapter first; idle then runs the main looper so the rows get
        // laid out and bound.
        LocalServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        idle();
        assertEquals("(2)", text(invite, R.id.tv_sum));
        // The list shows 0022 first. Its number 13899000022 appears as 138****0022, keeping the
        // first three and last four digits.
        assertEquals("138****0022", row(list, 0, R.id.tv_phone));
        assertEquals("未下单", row(list, 0, R.id.tv_tips));
        assertEquals("已下单", row(list, 1, R.id.tv_tips));

        // The switch narrows the list to invitees who ordered, and the hint text changes to offer
        // switching back.
        tap(invite, R.id.switch_state);
        assertEquals("点击切换全部用户", text(invite, R.id.tv_ts));
        // Only 0021, the invitee with the paid notice, stays after the switch.
        LocalServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        idle();
        assertEquals("138****0021", row(list, 0, R.id.tv_phone));

        ViewGroup rewards = invite.findViewById(R.id.rl_view_hor_text);
        // The reward strip fills asynchronously; its fourth child holds the head-count text.
        LocalServer.waitFor(() -> rewards.getChildCount() == 4);
        assertEquals("5人", ((TextView) rewards.getChildAt(3)).getText().toString());
        assertTrue(shown(invite, R.id.ll_active_time));
        // The GetInvitePicTkDialog is already the latest dialog once the page loads, before any
        // tap.
        assertTrue(ShadowDialog.getLatestDialog() instanceof GetInvitePicTkDialog);

        tap(invite, R.id.lin_mdmsm);
        Bitmap qr = shownBitmap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_ewm));
        // The QR code is drawn as a square bitmap, so its width equals its height.
        assertEquals(qr.getWidth(), qr.getHeight());

        tap(invite, R.id.tv_hdgz);
        Intent rules = shadowOf(invite).getNextStartedActivity();
        assertEquals(PublicWebViewActivity.class.getName(), rules.getComponent().getClassName());
        // The rules page opens in the web view, and its url carries the logged-in member's id as
        // MEMBER_ID.
        assertTrue(rules.getStringExtra("url").contains("MEMBER_ID=" + LocalServer.SHOP.accounts.byMobile("13899000020").memberId));
    }

    @Test
    public void thePosterCanBeSavedAndTheTickerTellsTheLatestInvites() throws Exception {
        login("13899000023");
        LocalServer.SHOP.invites.signUp("13899000023", "13899000024");
        InviteActivity invite = open(InviteActivity.class);
        tap(invite, R.id.lin_hb);
        LocalServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.iv_hb) != null);
        Dialog poster = ShadowDialog.getLatestDialog();
        Bitmap image = shownBitmap(poster.findViewById(R.id.iv_hb));
        // This checks a 540:900 aspect ratio by cross-multiplying, which avoids integer division.
        // For a 540×900 bitmap both sides are 486000.
        assertEquals(540 * image.getHeight(), 900 * image.getWidth());
        // Saving the poster toasts and dismisses the poster dialog.
        poster.findViewById(R.id.ll_save_tp).performClick();
        assertEquals("已保存到手机相册", toast());
        assertFalse(poster.isShowing());

        ViewGroup ticker = invite.findViewById(R.id.vf_advertising);
        tap(invite, R.id.lin_Wx);
        // The ticker and the WeChat dialog both load asynchronously, so one wait covers both. The
        // dialog is found among all shown dialogs by its ll_wx view.
        LocalServer.waitFor(() -> ticker.getChildCount() > 0 && ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> dialog.isShowing() && dialog.findViewById(R.id.ll_wx) != null));
        // The ticker line is built from the inviter and invitee, both masked, plus the reward
        // amount.
        assertEquals("138****0023 邀请了 138****0024，获得10.00元奖励",
                ((TextView) ticker.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void aVisitorSeesTheRewardsButIsSentToLoginToInvite() throws Exception {
        InviteActivity invite = open(InviteActivity.class);
        // A visitor still gets the reward section, but the invitee list never gets an adapter.
        LocalServer.waitFor(() -> shown(invite, R.id.ll_active_time));
        assertNull(((RecyclerView) invite.findViewById(R.id.recycler_view)).getAdapter());
        tap(invite, R.id.btn_invite);
        assertEquals(LoginActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMineTabSharesThePosterToWeChatUnlessBothChannelsAreOff() throws Exception {
        login("13899000025");
        AppCompatActivity mine = mineTab();
        tap(mine, R.id.lin_share);
        // The toast comes before the share dialog, which offers both the friend and the moments
        // channels.
        awaitToast("正在准备分享...");
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.findViewById(R.id.ll_hyShare).isShown());
        assertTrue(share.findViewById(R.id.ll_pyq).isShown());
        share.findViewById(R.id.ll_hyShare).performClick();
        // Picking the friend channel closes the share dialog.
        assertFalse(share.isShowing());

        JsonObject invite = LocalServer.SHOP.shop.getAsJsonObject("invite");
        // Setting both HY_TYPE and PYQ_TYPE to "00" turns the two channels off. The finally block
        // sets them back to "01".
        invite.addProperty("HY_TYPE", "00");
        invite.addProperty("PYQ_TYPE", "00");
        try {
            // Clears the recorded toasts so that only toasts from the second tap are seen.
            ShadowToast.reset();
            tap(mine, R.id.lin_share);
            awaitToast("暂不支持微信分享!");
            assertTrue(ShadowDialog.getShownDialogs().stream()
                    .noneMatch(dialog -> dialog.isShowing() && dialog.findViewById(R.id.ll_hyShare) != null));
        } finally {
            invite.addProperty("HY_TYPE", "01");
            invite.addProperty("PYQ_TYPE", "01");
        }
    }
}
