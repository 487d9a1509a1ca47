/*
 * Checks the notice lists under Robolectric, with messages either seeded in LocalServer's notice
 * store or left as the server already has them. Each list is a RecyclerView whose rows the helper
 * row reads once a holder exists for the position, so checks wait for binding and not only for the
 * adapter count. The type extra chooses the list and its title. The badge test pauses and resumes
 * a hand-built home host to see whether the unread count is refreshed after reading.
 */
package com.tb.m29.user.ui.notice;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tb.card.pay.mvp.ui.notice.PersonalMessageActivity;
import com.tb.card.pay.mvp.ui.notice.PersonalMessageInfoActivity;
import com.tb.m29.user.JobTest;
import com.tb.m29.user.LocalServer;
import com.tb.m29.user.R;
import com.tb.m29.user.ui.fragment.HomeFragment;
import com.tb.m29.user.ui.order.OrderDetailsActivity;
import com.tb.m29.user.ui.product.ProductInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 85–86: the messages by type, read once opened, and the personal message screens. */
public class NoticeJobsTest extends JobTest {

    private static String row(RecyclerView list, int position, int id) throws InterruptedException {
        // findViewHolderForAdapterPosition is null until that position is laid out, so the helper
        // waits for a holder before reading the TextView by id.
        LocalServer.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theSystemMessagesListFromTheServerAndOpeningThemEmptiesTheHomeBadge() throws Exception {
        login("13899000010");
        // The controller is kept so the test can later pause and resume this HomeFragment host.
        ActivityController<AppCompatActivity> home = Robolectric.buildActivity(AppCompatActivity.class).setup();
        home.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        LocalServer.waitFor(() -> shown(home.get(), R.id.tv_num));
        // The badge reads 2, matching the two system messages listed below.
        assertEquals("2", text(home.get(), R.id.tv_num));
        tap(home.get(), R.id.rel_notice);
        NoticeActivity centre = open(NoticeActivity.class, shadowOf(home.get()).getNextStartedActivity());
        tap(centre, R.id.rel_sys);

        // Paused while the list is open; the resume below lets the test see whether Home refreshes
        // its count.
        home.pause();
        NoticeListActivty system = open(NoticeListActivty.class, shadowOf(centre).getNextStartedActivity());
        assertEquals("系统通知", text(system, R.id.tv_title));
        RecyclerView list = system.findViewById(R.id.rec_view);
        LocalServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        idle();
        assertEquals("配送时间", row(list, 0, R.id.tv_oid));
        assertEquals("欢迎加入", row(list, 1, R.id.tv_oid));
        assertEquals("新人礼金10元已存入您的钱包，下单时可直接使用。", row(list, 1, R.id.tv_msg));

        home.resume();
        // Once the messages were opened, the badge hides.
        LocalServer.waitFor(() -> !shown(home.get(), R.id.tv_num));
    }

    @Test
    public void orderMessagesComePageByPageAndOpenTheirOrder() throws Exception {
        login("13899000011");
        Accounts.Member member = LocalServer.SHOP.accounts.byMobile("13899000011");
        // Seeds twelve order notices with ids O8991101 to O8991112, since 100 + i runs from 101 to
        // 112.
        for (int i = 1; i <= 12; i++) {
            LocalServer.SHOP.notices.add(member, "01", "O8991" + (100 + i), "订单已支付", "您的订单已支付，门店正在备货。", "");
        }
        NoticeListActivty orders = open(NoticeListActivty.class, new Intent().putExtra("type", "01"));
        assertEquals("订单通知", text(orders, R.id.tv_title));
        RecyclerView list = orders.findViewById(R.id.rec_view);
        // The first page holds 10 rows; scrolling to the last row loads the second page with the
        // remaining 2.
        LocalServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        LocalServer.waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(0);
        idle();
        // Newest first: the last one added, O8991112, heads the list.
        assertEquals("O8991112", row(list, 0, R.id.tv_oid));
        assertEquals("订单已支付", row(list, 0, R.id.tv_oid_01));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent order = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), className(order));
        assertEquals("O8991112", order.getStringExtra("ORDER_ID"));
    }

    @Test
    public void anArrivalAlertOpensItsProductAndAnEmptyTypeShowsTheEmptyPage() throws Exception {
        login("13899000012");
        NoticeListActivty none = open(NoticeListActivty.class, new Intent().putExtra("type", "02"));
        // No type 02 notices exist yet, so the empty layout shows.
        LocalServer.waitFor(() -> shown(none, R.id.empty_layout));
        assertEquals("到货提醒", text(none, R.id.tv_title));

        // Seeds one alert carrying 6901000000011, the value the product screen later receives as
        // its id.
        LocalServer.SHOP.notices.add(LocalServer.SHOP.accounts.byMobile("13899000012"), "02", "到货提醒",
                "6901000000011", "您关注的商品已到货", "");
        NoticeListActivty alerts = open(NoticeListActivty.class, new Intent().putExtra("type", "02"));
        RecyclerView list = alerts.findViewById(R.id.rec_view);
        LocalServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        idle();
        assertFalse(shown(alerts, R.id.empty_layout));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent product = shadowOf(alerts).getNextStartedActivity();
        assertEquals(ProductInfoActivity.class.getName(), className(product));
        assertEquals("6901000000011", product.getStringExtra("id"));
    }

    @Test
    public void aLoggedOutListShowsTheEmptyPage() throws Exception {
        // While logged out, the list stays empty with zero items.
        NoticeListActivty system = open(NoticeListActivty.class, new Intent().putExtra("type", "05"));
        LocalServer.waitFor(() -> shown(system, R.id.empty_layout));
        assertEquals(0, ((RecyclerView) system.findViewById(R.id.rec_view)).getAdapter().getItemCount());
    }

    @Test
    public void thePersonalMessageScreensOpenWithTheirTypeAndAskNothing() throws Exception {
        PersonalMessageActivity messages = open(PersonalMessageActivity.class, new Intent().putExtra("id", "01"));
        assertEquals("个人消息", text(messages, R.id.tv_title));
        // MES_TYPE is taken from the id extra.
        assertEquals("01", messages.getMES_TYPE());
        PersonalMessageInfoActivity info = open(PersonalMessageInfoActivity.class, new Intent().putExtra("id", "M1"));
        assertEquals("查看消息详情", text(info, R.id.tv_title));
        tap(info, R.id.lin_back);
        assertTrue(info.isFinishing());
        // No recorded form carries MES_TYPE or MESSAGE_ID, so neither screen sent a request with
        // them.
        assertTrue(LocalServer.FORMS.values().stream().noneMatch(form -> form.containsKey("MES_TYPE") || form.containsKey("MESSAGE_ID")));
    }
}
