/*
 * Tests the wallet screens against LocalServer.SHOP.wallet: a test sets the member's balance or
 * history on the server, opens a screen, then checks its views, the intents it starts and the
 * recharges and forms the server recorded. Recharges never get paid, because the WeChat app is not
 * installed and the Alipay call ends cancelled, so each recharge is recorded unpaid and the
 * balance does not move. The pay-mode test changes the shared shop data and restores it in a
 * finally block, so later tests see the full list.
 */
package com.tb.m29.user.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.tb.m29.user.JobTest;
import com.tb.m29.user.LocalServer;
import com.tb.m29.user.R;
import com.tb.m29.user.ui.my.ServeAgreeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 82–84: the wallet's balance, recharging it (unpaid) and its transactions page by page. */
public class WalletJobsTest extends JobTest {

    @Test
    public void theWalletShowsTheServersBalanceAndLeadsToRechargeAndHistory() throws Exception {
        login("13899000001");
        // A member starts with 10.00; paying 250 cents leaves 1000 - 250 = 750 cents, shown as
        // "7.50元".
        LocalServer.SHOP.wallet.pay(member("13899000001"), 250, "O899001");
        WalletActivity wallet = open(WalletActivity.class);
        LocalServer.waitFor(() -> text(wallet, R.id.ye_money).equals("7.50元"));
        // A member who has paid no deposit sees this text.
        assertEquals("未缴纳", text(wallet, R.id.jn_money));

        tap(wallet, R.id.btn_recharge);
        Intent recharge = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WalletRechargeActivity.class.getName(), className(recharge));
        // The balance reaches the recharge screen as text, with two decimals.
        assertEquals("7.50", recharge.getStringExtra("balance"));
        tap(wallet, R.id.tv_right);
        assertEquals(TransactionDetailsActivity.class.getName(), className(shadowOf(wallet).getNextStartedActivity()));
    }

    @Test
    public void theWalletAsksForALoginWhenTheSessionIsGone() throws Exception {
        // With no login the wallet request fails and the screen shows the session-expired toast.
        open(WalletActivity.class);
        awaitToast("登录已失效，请重新登录");
    }

    @Test
    public void aRechargeStaysPendingWhetherWeChatIsMissingOrAlipayIsCancelled() throws Exception {
        login("13899000002");
        Accounts.Member member = member("13899000002");
        WalletRechargeActivity recharge = open(WalletRechargeActivity.class, new Intent().putExtra("balance", "10.00"));
        RadioButton weChat = recharge.findViewById(R.id.radio_wx);
        // WeChat is checked once the screen has loaded its pay modes, so the wait marks the load.
        LocalServer.waitFor(weChat::isChecked);
        assertEquals("当前余额：￥10.00", text(recharge, R.id.tv_balance));

        tap(recharge, R.id.recharge_20);
        tap(recharge, R.id.btn_pay);
        // The missing WeChat app stops the payment, but the server has still recorded this
        // recharge as the first of two.
        awaitToast("请安装微信！");
        tap(recharge, R.id.radio_zfb);
        tap(recharge, R.id.recharge_50);
        tap(recharge, R.id.btn_pay);
        List<Map<String, String>> recharges = LocalServer.SHOP.wallet.recharges(member);
        // The wait needs two recharges and a queryorder form whose ORDERID matches the second
        // recharge, so the Alipay order has been asked about after its cancelled payment.
        LocalServer.waitFor(() -> recharges.size() == 2 && LocalServer.FORMS.containsKey("m29user/order/queryorder")
                && recharges.get(1).get("ORDER_ID").equals(LocalServer.FORMS.get("m29user/order/queryorder").get("ORDERID")));

        // Amounts are in cents: 20 yuan is "2000" and 50 yuan is "5000"; PAY_TYPE is "01" for the
        // WeChat attempt and "02" for Alipay.
        assertEquals("2000", recharges.get(0).get("AMT"));
        assertEquals("01", recharges.get(0).get("PAY_TYPE"));
        assertEquals("5000", recharges.get(1).get("AMT"));
        assertEquals("02", recharges.get(1).get("PAY_TYPE"));
        // Both recharges stay at PAY_STATE "02", and the balance stays at 1000 cents.
        assertTrue(recharges.stream().allMatch(each -> each.get("PAY_STATE").equals("02")));
        assertEquals(1000, LocalServer.SHOP.wallet.balance(member));

        tap(recharge, R.id.tv_czxy);
        Intent agreement = shadowOf(recharge).getNextStartedActivity();
        assertEquals(ServeAgreeActivity.class.getName(), className(agreement));
        // The recharge agreement is opened with type "02".
        assertEquals("02", agreement.getStringExtra("type"));
    }

    @Test
    public void aRechargeWithNoPaymentServiceOpenIsRefused() throws Exception {
        JsonArray modes = LocalServer.SHOP.shop.getAsJsonArray("payModes");
        JsonArray kept = modes.deepCopy();
        // Walks backwards so removing an entry does not shift the indices still to be visited.
        for (int i = modes.size() - 1; i >= 0; i--) {
            if (modes.get(i).getAsJsonObject().get("PAY_MODE").getAsString().equals("02")) {
                modes.remove(i);
            }
        }
        try {
            login("13899000003");
            // The balance extra is empty, so the text checked below comes from the server.
            WalletRechargeActivity recharge = open(WalletRechargeActivity.class, new Intent().putExtra("balance", ""));
            LocalServer.waitFor(() -> text(recharge, R.id.tv_balance).equals("当前余额：￥10.00"));
            // With those modes removed nothing is preselected, and paying only asks for a mode
            // without recording a recharge.
            assertFalse(((RadioButton) recharge.findViewById(R.id.radio_wx)).isChecked());
            tap(recharge, R.id.btn_pay);
            awaitToast("请选择支付方式");
            assertTrue(LocalServer.SHOP.wallet.recharges(member("13899000003")).isEmpty());
        } finally {
            // Puts back the deep copy, replacing the trimmed array, so later tests see every mode.
            LocalServer.SHOP.shop.add("payModes", kept);
        }
    }

    /** Drags the list's last rows up past the footer, as a user asks for the next page. */
    private static void pullUp(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The last row is scrolled into view and laid out before the drag, so the pull starts from
        // the list's end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        drag(activity.findViewById(R.id.refreshLayout), 400, 300, -400);
    }

    @Test
    public void theHistoryComesPageByPageAndARowOpensItsDetails() throws Exception {
        login("13899000004");
        // Twenty-four 1-cent payments with order ids O8990101 to O8990124; together with the
        // opening 10.00 credit they make 25 rows, which come as a page of 20 and a page of 5.
        for (int i = 1; i <= 24; i++) {
            LocalServer.SHOP.wallet.pay(member("13899000004"), 1, "O8990" + (100 + i));
        }
        TransactionDetailsActivity history = open(TransactionDetailsActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        LocalServer.waitFor(() -> list.getAdapter().getItemCount() == 20);
        idle();
        // The first row is the newest payment, O8990124.
        View newest = list.getChildAt(0);
        assertEquals("余额支付", ((TextView) newest.findViewById(R.id.type_bottom_text)).getText().toString());
        assertEquals("-0.01元", ((TextView) newest.findViewById(R.id.money_bottom_text)).getText().toString());

        pullUp(history);
        LocalServer.waitFor(() -> list.getAdapter().getItemCount() == 25);
        // The second pull waits until the list has settled back to translation 0 after the first.
        LocalServer.waitFor(() -> list.getTranslationY() == 0);
        ShadowToast.reset();
        pullUp(history);
        // A third page has no rows, so the pull only shows the no-more-data toast.
        assertEquals("没有更多数据了！", toast());
        list.scrollToPosition(24);
        idle();
        TextView opening = list.findViewHolderForAdapterPosition(24).itemView.findViewById(R.id.money_bottom_text);
        // The last row, at position 24, is the opening 10.00 credit.
        assertEquals("+10.00元", opening.getText().toString());

        list.scrollToPosition(0);
        idle();
        // Clicking the newest row starts the details screen; its intent is replayed into
        // TradingDetailsActivity.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(history).getNextStartedActivity();
        TradingDetailsActivity trading = open(TradingDetailsActivity.class, details);
        assertEquals("0.01", text(trading, R.id.tv_money));
        assertEquals("余额支付", text(trading, R.id.tv_state));
        assertEquals("余额", text(trading, R.id.tv_type));
        assertEquals("O8990124", text(trading, R.id.tv_order));
        // rl_cdsc stays hidden for this balance payment.
        assertFalse(shown(trading, R.id.rl_cdsc));
    }
}
