/*
 * Exercises Home and its Home tab against the shop data LocalServer serves: tests change fields of
 * LocalServer.SHOP in place to steer a case and, in most such tests, put the earlier values back
 * in a finally block so later tests see the seed data. Two hosts are used: homeTab() adds a
 * HomeFragment to a bare AppCompatActivity, and home() builds HomeActivity without resuming it.
 * Assertions read Robolectric's started-activity queue, shown dialogs and toasts, and the forms
 * LocalServer records per endpoint. Because screens fill in only after the server answers, most
 * checks first wait with LocalServer.waitFor or awaitAnswers.
 */
package com.tb.m29.user.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tb.m29.user.JobTest;
import com.tb.m29.user.LocalServer;
import com.tb.m29.user.R;
import com.tb.m29.user.TBApplication;
import com.tb.m29.user.ui.active.ActiveTypePayActivity;
import com.tb.m29.user.ui.active.CouponCenterActivity;
import com.tb.m29.user.ui.active.TimeKillActiveActivity;
import com.tb.m29.user.ui.adress.SelectAddressActivity;
import com.tb.m29.user.ui.dialog.ActiveImageDialog;
import com.tb.m29.user.ui.dialog.CouponDialog;
import com.tb.m29.user.ui.dialog.CouponImageDialog;
import com.tb.m29.user.ui.dialog.GetInvitePicTkDialog;
import com.tb.m29.user.ui.dialog.HomeNewPeopleDialog;
import com.tb.m29.user.ui.dialog.RefundDialog;
import com.tb.m29.user.ui.dialog.VersionUpdateDialog;
import com.tb.m29.user.ui.fragment.CarFragment;
import com.tb.m29.user.ui.fragment.HomeFragment;
import com.tb.m29.user.ui.fragment.MyFragment;
import com.tb.m29.user.ui.fragment.TypeFragment;
import com.tb.m29.user.ui.login.LoginActivity;
import com.tb.m29.user.ui.notice.NoticeActivity;
import com.tb.m29.user.ui.order.OrderDetailsActivity;
import com.tb.m29.user.ui.other.CouponsActivity;
import com.tb.m29.user.ui.other.InviteActivity;
import com.tb.m29.user.ui.product.ProductInfoActivity;
import com.tb.m29.user.ui.product.SearchProductActivity;
import com.tb.m29.user.ui.product.TypeProductActivity;
import com.tb.m29.user.ui.webview.PublicWebViewActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11, 12, 17–25: Home and its bottom tabs, the Home tab's header, its pop-ups, the new members' gift and the version check. */
public class HomeJobsTest extends JobTest {
    /** The Home tab as HomeActivity shows it, hosted directly (HomeActivity's signature check stays in force). */
    private static ActivityController<AppCompatActivity> homeTab() {
        // setup() takes the bare host through create, start and resume; the fragment is added
        // afterwards under the tag "home", which switchBack looks it up by.
        ActivityController<AppCompatActivity> host = kept(Robolectric.buildActivity(AppCompatActivity.class).setup());
        // commitNow adds the fragment at once, so its views exist when the host is returned; idle
        // then runs the work its creation posted.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment(), "home").commitNow();
        idle();
        return host;
    }

    /** Waits until every request the app sent is answered and handled, and nothing waits to send more. */
    private static void awaitAnswers() throws InterruptedException {
        idle();
        settle();
    }

    private static int count(Activity activity, int id) {
        // Counts the items the list's adapter holds, not the rows laid out on screen, so it can be
        // read before the list is drawn.
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /** Taps the row at position of the list id once it shows. */
    private static void tapRow(Activity activity, int id, int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        // A view holder exists only once the row is bound and laid out, so the wait ends when the
        // row at that position can be clicked.
        LocalServer.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Shows the banner's page at position and taps it. */
    private static void tapBanner(Activity activity, int position) {
        // Banner wraps a ViewPager; the page is set without animation so the scroll position is
        // final after one idle.
        ViewPager pager = ((Banner) activity.findViewById(R.id.banner)).getViewPager();
        pager.setCurrentItem(position, false);
        idle();
        // ViewPager keeps neighbouring pages laid out beside the current one, so the page on
        // screen is the direct child whose left edge equals the pager's scroll offset.
        find(pager, v -> v.getParent() == pager && v.getLeft() == pager.getScrollX()).performClick();
        idle();
    }

    /** Hides the Home tab and shows it again, as switching tabs does: it asks for its pop-ups again. */
    private static void switchBack(AppCompatActivity host) {
        FragmentManager fragments = host.getSupportFragmentManager();
        Fragment home = fragments.findFragmentByTag("home");
        // Hide and show are two separate commits, so the fragment is first hidden and then shown,
        // as a tab switch leaves it.
        fragments.beginTransaction().hide(home).commitNow();
        fragments.beginTransaction().show(home).commitNow();
        idle();
    }

    /** The dialog of type shown last, once one shows. */
    private static <T extends Dialog> T awaitDialog(Class<T> type) throws InterruptedException {
        // The lambda's result is not kept, so the dialog is looked up again once the wait ends.
        LocalServer.waitFor(() -> showing(type) != null);
        return showing(type);
    }

    private static <T extends Dialog> T showing(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scanning from the end finds the most recently shown dialog of the type; the isShowing
        // check skips dismissed ones, so a closed dialog yields null.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return type.cast(shown.get(i));
            }
        }
        return null;
    }

    /**
     * HomeActivity created, started and on screen: it is not resumed, as its resume runs the
     * signature check, which ends an app not signed with the shop's key.
     */
    private static HomeActivity home(Intent intent) {
        // visible() attaches the window so views are measured even though resume never runs; kept
        // holds the controller.
        HomeActivity home = kept(Robolectric.buildActivity(HomeActivity.class, intent)).create().start().visible().get();
        idle();
        return home;
    }

    /** Job 11: the bottom tabs switch the pages, and back twice within a second leaves. */
    @Test
    public void theBottomTabsSwitchThePagesAndBackTwiceLeaves() throws Exception {
        HomeActivity home = home(new Intent());
        assertTrue(home.getHomeFragment().isVisible());
        LinearLayout tabs = home.findViewById(R.id.lin_bottom);
        Class<?>[] pages = {HomeFragment.class, TypeFragment.class, CarFragment.class, MyFragment.class};
        // The order 1, 2, 3, 0 ends on the Home tab, so the back presses below are made there; at
        // each step only the fragment of the tapped tab may be visible, and the message names the
        // failing class.
        for (int tab : new int[]{1, 2, 3, 0}) {
            tabs.getChildAt(tab).performClick();
            idle();
            for (Fragment page : home.getSupportFragmentManager().getFragments()) {
                assertEquals(page.getClass().getSimpleName(), pages[tab] == page.getClass(), page.isVisible());
            }
            assertEquals(home.getColor(R.color.green_text_color), ((TextView) tabs.getChildAt(tab)).getCurrentTextColor());
        }

        home.onBackPressed();
        assertEquals("再按一次退出Acme商店", toast());
        // A second press more than a second later asks again.
        for (int frame = 0; frame < 70; frame++) {
            idle();
        }
        // Resetting the toasts makes toast() read the prompt of the second press, not the first
        // one.
        ShadowToast.reset();
        home.onBackPressed();
        assertEquals("再按一次退出Acme商店", toast());
        assertFalse(home.isFinishing());
        // This press comes right after the prompt, within the one-second window, so the activity
        // finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Job 11: a type extra, a category banner and "all categories" after ten booths open the Category tab. */
    @Test
    public void aTypeExtraACategoryBannerAndAllCategoriesOpenTheCategoryTab() throws Exception {
        // The type extra "C02" selects the left list's position 1, where that category sits.
        HomeActivity typed = home(new Intent().putExtra("type", "C02"));
        assertTrue(typed.getTypeFragment().isVisible());
        LocalServer.waitFor(() -> typed.getTypeFragment().getSeleLeftPos() == 1);
        assertEquals("C02", typed.getTypeFragment().getSeleTypeBean().getCATEGORYID());

        // The categories array is changed in place; the deep copy is taken before the additions so
        // the finally block can put the seed list back.
        JsonArray categories = LocalServer.SHOP.shop.getAsJsonArray("categories");
        JsonArray catalogue = categories.deepCopy();
        // Adds seven top-level categories, one per i from 6 to 12, so ids run "C96" to "C912" and
        // SORT1 equals i; the wait below expects ten booths and a three-row second strip.
        for (int i = 6; i <= 12; i++) {
            JsonObject category = new JsonObject();
            for (String key : new String[]{"CATATORYTYPE", "PICTURE1", "PICTURE2"}) {
                category.addProperty(key, key.equals("CATATORYTYPE") ? "01" : "");
            }
            category.addProperty("CATEGORY_ID", "C9" + i);
            category.addProperty("CATEGORY_NAME", "分类" + i);
            category.addProperty("CATEGORY_PID", "0");
            category.addProperty("SORT1", String.valueOf(i));
            categories.add(category);
        }
        try {
            HomeActivity home = home(new Intent());
            // The third row, position 2, of the second strip is the "all categories" entry that
            // opens the Category tab.
            LocalServer.waitFor(() -> count(home, R.id.rv_type) == 10 && count(home, R.id.rv_subtype) == 3);
            tapRow(home, R.id.rv_subtype, 2);
            assertTrue(home.getTypeFragment().isVisible());
            assertFalse(home.getHomeFragment().isVisible());

            ((LinearLayout) home.findViewById(R.id.lin_bottom)).getChildAt(0).performClick();
            idle();
            tapBanner(home, 0);
            assertTrue(home.getTypeFragment().isVisible());
            assertEquals("C01", home.getTypeFragment().getShowId());
        } finally {
            // add replaces the whole property, so the copy taken before the change becomes the
            // categories list again.
            LocalServer.SHOP.shop.add("categories", catalogue);
        }
    }

    /** Job 12: the banners, booths and top texts come from the server, and each opens what it links to. */
    @Test
    public void theHeaderShowsTheServersBannersBoothsAndTopTextsAndOpensTheirLinks() throws Exception {
        AppCompatActivity home = homeTab().get();
        ViewPager banners = ((Banner) home.findViewById(R.id.banner)).getViewPager();
        // Waits for booths, the top-text strip and the banners together, so none of the assertions
        // runs against a half-filled header.
        LocalServer.waitFor(() -> count(home, R.id.rv_type) == 5 && shown(home, R.id.tv_f4) && banners.getAdapter().getCount() == 5);
        // The header gradient's second colour follows the current banner; it changes after banner
        // 1 is shown below.
        assertEquals(0xFFFF7043, ((GradientDrawable) home.findViewById(R.id.iv_headbg).getBackground()).getColors()[1]);
        assertEquals("领券中心 产地直采 邀请有礼 配送说明", text(home, R.id.tv_f1) + " " + text(home, R.id.tv_f2) + " "
                + text(home, R.id.tv_f3) + " " + text(home, R.id.tv_f4));
        assertFalse(shown(home, R.id.rv_subtype));

        // Position 1 is the second booth, whose extras carry category "C02" and its title.
        tapRow(home, R.id.rv_type, 1);
        Intent booth = shadowOf(home).getNextStartedActivity();
        assertEquals(TypeProductActivity.class.getName(), className(booth));
        assertEquals("C02", booth.getStringExtra("id"));
        assertEquals("新鲜蔬菜", booth.getStringExtra("title"));

        // Banner 1 links to a subcategory: the started page gets "C01" as id and "C0102" as pid.
        tapBanner(home, 1);
        Intent zone = shadowOf(home).getNextStartedActivity();
        assertEquals(TypeProductActivity.class.getName(), className(zone));
        assertEquals("新鲜水果", zone.getStringExtra("title"));
        assertEquals("C01", zone.getStringExtra("id"));
        assertEquals("C0102", zone.getStringExtra("pid"));
        assertEquals(0xFF42A5F5, ((GradientDrawable) home.findViewById(R.id.iv_headbg).getBackground()).getColors()[1]);
        tapBanner(home, 3);
        Intent product = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductInfoActivity.class.getName(), className(product));
        assertEquals("6901000000042", product.getStringExtra("id"));

        tap(home, R.id.tv_f4);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(PublicWebViewActivity.class.getName(), className(web));
        assertEquals("http://files.mall.example/bpmposfile/h5/delivery_time.html", web.getStringExtra("url"));
        tap(home, R.id.tv_f3);
        assertEquals(InviteActivity.class.getName(), className(shadowOf(home).getNextStartedActivity()));
        // The coupon centre asks for a login it does not open itself.
        tap(home, R.id.tv_f1);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Job 12: top texts other than four hide the strip. */
    @Test
    public void topTextsOtherThanFourHideTheStrip() throws Exception {
        JsonArray texts = LocalServer.SHOP.shop.getAsJsonArray("homeTopTexts");
        JsonArray three = texts.deepCopy();
        // Removing index 3 leaves three texts; the shortened array replaces the original until the
        // finally block restores it.
        three.remove(3);
        LocalServer.SHOP.shop.add("homeTopTexts", three);
        try {
            AppCompatActivity home = homeTab().get();
            LocalServer.waitFor(() -> count(home, R.id.rv_type) == 5);
            // Waiting for every answer makes the hidden strip a final state rather than one not
            // yet loaded.
            awaitAnswers();
            assertFalse(shown(home, R.id.lin_flag));
            assertFalse(shown(home, R.id.tv_f1));
        } finally {
            LocalServer.SHOP.shop.add("homeTopTexts", texts);
        }
    }

    /** Job 17: the search box offers the server's default product and opens the search with it. */
    @Test
    public void theSearchBoxOffersTheServersDefaultProduct() throws Exception {
        AppCompatActivity home = homeTab().get();
        // The hint carries a leading space that the search extra "proname" does not.
        LocalServer.waitFor(() -> " 智利车厘子JJ级".equals(String.valueOf(((TextView) home.findViewById(R.id.me_search)).getHint())));
        assertEquals(" 智利车厘子JJ级", ((TextView) home.findViewById(R.id.me_search1)).getHint().toString());
        tap(home, R.id.lin_search);
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchProductActivity.class.getName(), className(search));
        assertEquals("智利车厘子JJ级", search.getStringExtra("proname"));
        assertEquals("6901000000042", search.getStringExtra("id"));
    }

    /** Job 21: the pre-heat entrance opens the running presale, and hides when none runs. */
    @Test
    public void thePreHeatEntranceOpensTheRunningPresale() throws Exception {
        ActivityController<AppCompatActivity> host = homeTab();
        AppCompatActivity home = host.get();
        LocalServer.waitFor(() -> shown(home, R.id.image_ms));
        tap(home, R.id.image_ms);
        Intent presale = shadowOf(home).getNextStartedActivity();
        assertEquals(TimeKillActiveActivity.class.getName(), className(presale));
        assertEquals("MS001", presale.getStringExtra("ACT_SUB_ID"));

        // The presale's end time is changed in place, and pause then resume make the tab ask for
        // it again; the entrance must then hide.
        JsonObject act = activity("MS001");
        act.addProperty("ACT_ENDTIME", "20240102000000");
        try {
            host.pause().resume();
            LocalServer.waitFor(() -> !shown(home, R.id.image_ms));
        } finally {
            act.addProperty("ACT_ENDTIME", "20991231235959");
        }
    }

    private static JsonObject activity(String id) {
        // Picks the first activity whose ACT_ID matches; Optional.get throws
        // NoSuchElementException when none does.
        return LocalServer.SHOP.shop.getAsJsonArray("activities").asList().stream().map(a -> a.getAsJsonObject())
                .filter(a -> a.get("ACT_ID").getAsString().equals(id)).findFirst().get();
    }

    /** Job 23 (and job 12's pictures): the one-yuan picture asks for a login, then offers the new members' gifts. */
    @Test
    public void theOneYuanPictureOffersTheNewMembersGiftsAfterLogin() throws Exception {
        // Logged out, row 0 sends the user to login while row 1 still opens its zone with SY001.
        AppCompatActivity out = homeTab().get();
        LocalServer.waitFor(() -> count(out, R.id.rv_active) == 2);
        tapRow(out, R.id.rv_active, 0);
        assertEquals(LoginActivity.class.getName(), className(shadowOf(out).getNextStartedActivity()));
        tapRow(out, R.id.rv_active, 1);
        Intent zone = shadowOf(out).getNextStartedActivity();
        assertEquals(ActiveTypePayActivity.class.getName(), className(zone));
        assertEquals("SY001", zone.getStringExtra("ACT_SUB_ID"));

        login("13844500040");
        // A new host is built after login, as the first one loaded its data while logged out.
        AppCompatActivity home = homeTab().get();
        LocalServer.waitFor(() -> count(home, R.id.rv_active) == 2);
        // All loads finish before the stock change, so only the gift request sees the lettuce with
        // zero stock; the finally block restores it.
        awaitAnswers();
        JsonObject lettuce = LocalServer.SHOP.products.product("6902000000096");
        String stock = lettuce.get("PURCHASE_STOCK").getAsString();
        lettuce.addProperty("PURCHASE_STOCK", "0");
        HomeNewPeopleDialog gift;
        try {
            tapRow(home, R.id.rv_active, 0);
            gift = awaitDialog(HomeNewPeopleDialog.class);
        } finally {
            lettuce.addProperty("PURCHASE_STOCK", stock);
        }
        RecyclerView gifts = gift.findViewById(R.id.rec_view);
        LocalServer.waitFor(() -> gifts.findViewHolderForAdapterPosition(2) != null);
        View radish = gifts.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 shows its price "￥2.50" and a second price ending in "1.00", with the join label
        // an in-stock gift gets.
        assertEquals("￥2.50", ((TextView) radish.findViewById(R.id.tv_rmb)).getText().toString());
        assertTrue(((TextView) radish.findViewById(R.id.tv_pro_price)).getText().toString().endsWith("1.00"));
        assertEquals("加入购物车", ((TextView) radish.findViewById(R.id.tv_join)).getText().toString());
        // The lettuce gift was sold out.
        View lettuceGift = gifts.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("参与活动", ((TextView) lettuceGift.findViewById(R.id.tv_join)).getText().toString());
        gift.findViewById(R.id.iv_close).performClick();
        assertFalse(gift.isShowing());

        JsonObject act = activity("YY001");
        JsonArray tags = act.getAsJsonArray("TAGS");
        // With an empty TAGS array the gift activity has no products, so the tap shows a toast
        // instead of the dialog.
        act.add("TAGS", new JsonArray());
        try {
            ShadowToast.reset();
            tapRow(home, R.id.rv_active, 0);
            awaitToast("暂无新人礼包活动商品,敬请期待");
        } finally {
            act.add("TAGS", tags);
        }
    }

    /** Job 18: the address entrance and the location prompt open the address choice; the chosen place shows. */
    @Test
    public void theAddressEntranceAndTheLocationPromptOpenTheAddressChoice() throws Exception {
        ActivityController<AppCompatActivity> host = homeTab();
        AppCompatActivity home = host.get();
        // Before any choice the address entrance shows its default text.
        assertEquals("选择地址", text(home, R.id.tv_adress));
        tap(home, R.id.rel_adress);
        assertEquals(SelectAddressActivity.class.getName(), className(shadowOf(home).getNextStartedActivity()));

        // The location prompt shows on a fresh tab and hides once its setting button is tapped.
        assertTrue(shown(home, R.id.rv_setting_location));
        tap(home, R.id.tv_setting);
        assertEquals(SelectAddressActivity.class.getName(), className(shadowOf(home).getNextStartedActivity()));
        assertFalse(shown(home, R.id.rv_setting_location));

        // What the address screen leaves when a place is chosen.
        TBApplication.App.INSTANCE.getApplication().getUser_2().getGpsBean().setTitle("武林广场");
        // Pause then resume make the tab read the chosen place again and show its title.
        host.pause().resume();
        idle();
        assertEquals("武林广场", text(home, R.id.tv_adress));
    }

    /** Jobs 19 and 20: messages and the coupon button ask for a login first; the badge counts the unread. */
    @Test
    public void messagesAndTheCouponButtonAskForLoginAndTheBadgeCountsTheUnread() throws Exception {
        AppCompatActivity out = homeTab().get();
        awaitAnswers();
        // A logged-out user has no badge; both buttons below start the login screen.
        assertFalse(shown(out, R.id.tv_num));
        tap(out, R.id.rel_notice);
        assertEquals(LoginActivity.class.getName(), className(shadowOf(out).getNextStartedActivity()));
        tap(out, R.id.fab_quan);
        assertEquals(LoginActivity.class.getName(), className(shadowOf(out).getNextStartedActivity()));

        login("13844500010");
        ActivityController<AppCompatActivity> host = homeTab();
        AppCompatActivity home = host.get();
        LocalServer.waitFor(() -> shown(home, R.id.tv_num));
        // This member's seed data gives two unread notices; one more added on the server makes the
        // badge read "3" after a resume.
        assertEquals("2", text(home, R.id.tv_num));
        LocalServer.SHOP.notices.add(member("13844500010"), "01", "O8445100", "订单已支付", "您的订单已支付，门店正在备货。", "");
        host.pause().resume();
        LocalServer.waitFor(() -> text(home, R.id.tv_num).equals("3"));
        tap(home, R.id.rel_notice);
        assertEquals(NoticeActivity.class.getName(), className(shadowOf(home).getNextStartedActivity()));
        tap(home, R.id.fab_quan);
        assertEquals(CouponCenterActivity.class.getName(), className(shadowOf(home).getNextStartedActivity()));
    }

    /** Job 22: the pop-ups come in the order the code chains them, and once read they do not come back. */
    @Test
    public void thePopUpsComeInTheirOrderAndOnceReadDoNotComeBack() throws Exception {
        login("13844500020");
        // A paid order cancelled while stocked is refunded; its notice waits before the new member's coupons.
        String stocked;
        // Holding the SHOP monitor keeps the choice of order and its cancel one step for any code
        // that also synchronizes on SHOP.
        synchronized (LocalServer.SHOP) {
            stocked = LocalServer.SHOP.orders.of(member("13844500020")).stream().filter(order -> order.has("PRODUCTLIST")
                    && order.get("ORDER_STATE").getAsString().equals("03") && order.get("ORDER_TYPE").getAsString().equals("02"))
                    .findFirst().get().get("ORDER_ID").getAsString();
            // The cancel goes through the server's own cancelOrder handler with the member's
            // token, as the app's request would.
            LocalServer.SHOP.reply("m29user/order/cancelOrder", Map.of("TOKEN", member("13844500020").token, "ORDER_ID", stocked));
        }
        AppCompatActivity home = homeTab().get();
        RefundDialog refund = awaitDialog(RefundDialog.class);
        // The refund dialog comes first and names the cancelled order and its refunded amount.
        assertEquals("您的订单" + stocked + "已退款59.90元，请注意查收。", ((TextView) refund.findViewById(R.id.tv_msg)).getText().toString());
        refund.findViewById(R.id.tv_receive).performClick();
        Intent order = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), className(order));
        assertEquals(stocked, order.getStringExtra("ORDER_ID"));
        awaitAnswers();

        // Each switchBack asks for pop-ups again; each one read before it no longer comes, so the
        // next in the chain shows.
        switchBack(home);
        CouponDialog coupon = awaitDialog(CouponDialog.class);
        RecyclerView coupons = coupon.findViewById(R.id.rv_dialog_coupon);
        LocalServer.waitFor(() -> coupons.findViewHolderForAdapterPosition(0) != null);
        assertEquals("新人满减券", ((TextView) coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_coupon_name)).getText().toString());
        coupon.findViewById(R.id.iv_receive).performClick();
        assertEquals(CouponsActivity.class.getName(), className(shadowOf(home).getNextStartedActivity()));
        awaitAnswers();

        // With no notice waiting, the invite picture shows, then the coupon picture over it.
        switchBack(home);
        CouponImageDialog couponImage = awaitDialog(CouponImageDialog.class);
        // The invite dialog is read without waiting, as it is shown before the coupon picture that
        // comes over it.
        GetInvitePicTkDialog invite = showing(GetInvitePicTkDialog.class);
        couponImage.findViewById(R.id.iv_receive).performClick();
        assertEquals(CouponCenterActivity.class.getName(), className(shadowOf(home).getNextStartedActivity()));
        invite.findViewById(R.id.iv_receive).performClick();
        assertEquals(InviteActivity.class.getName(), className(shadowOf(home).getNextStartedActivity()));
        awaitAnswers();

        switchBack(home);
        ActiveImageDialog homeImage = awaitDialog(ActiveImageDialog.class);
        homeImage.findViewById(R.id.iv_receive).performClick();
        Intent product = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductInfoActivity.class.getName(), className(product));
        assertEquals("6901000000035", product.getStringExtra("id"));
        awaitAnswers();

        // The recorded form is removed first, so waiting for it proves the switch sent a new
        // pop-up request; once answered, none of the five dialogs may show.
        LocalServer.FORMS.remove("m29/adver/getCoupon");
        switchBack(home);
        LocalServer.waitFor(() -> LocalServer.FORMS.containsKey("m29/adver/getCoupon"));
        awaitAnswers();
        for (Class<? extends Dialog> popUp : List.of(RefundDialog.class, CouponDialog.class, GetInvitePicTkDialog.class,
                CouponImageDialog.class, ActiveImageDialog.class)) {
            assertNull(popUp.getSimpleName(), showing(popUp));
        }
    }

    /** Job 22: a failed version check still lets the pop-ups come; a read the server refuses shows its message. */
    @Test
    public void aFailedVersionCheckStillBringsThePopUpsAndARefusedReadShowsWhy() throws Exception {
        login("13844500021");
        // The version check answers with status 500, yet the coupon dialog must still come.
        LocalServer.answerStatus("m29/queryAppVersion", 500);
        homeTab();
        CouponDialog coupon = awaitDialog(CouponDialog.class);
        // A changed token makes the server refuse the read, and the toast shows the server's
        // message.
        member("13844500021").token = "ended-elsewhere";
        ShadowToast.reset();
        coupon.findViewById(R.id.iv_receive).performClick();
        awaitToast("登录已失效，请重新登录");
    }

    /** Job 25: the update dialog shows only for a newer version, forced without its close button. */
    @Test
    public void theUpdateDialogShowsOnlyForANewerVersion() throws Exception {
        AppCompatActivity current = homeTab().get();
        awaitAnswers();
        assertNull(showing(VersionUpdateDialog.class));

        // The first appVersions entry is raised to 1.4.0 with a new update date; the copy lets the
        // finally block restore each field it held.
        JsonObject version = LocalServer.SHOP.shop.getAsJsonArray("appVersions").get(0).getAsJsonObject();
        JsonObject released = version.deepCopy();
        version.addProperty("APP_VERSION_CODE", "1.4.0");
        version.addProperty("UPDATE_DATE", "20261201100000");
        try {
            login("13844500030");
            // The coupon and refund form is cleared so that its absence after the update dialog
            // shows that request has not been made.
            LocalServer.FORMS.remove("m29user/store/tkCouponAndRefundOrder");
            homeTab();
            VersionUpdateDialog update = awaitDialog(VersionUpdateDialog.class);
            assertEquals("V 1.4.0", ((TextView) update.findViewById(R.id.version_number)).getText().toString());
            assertEquals("更新时间：2026年12月01日", ((TextView) update.findViewById(R.id.update_time)).getText().toString());
            View now = update.findViewById(R.id.update);
            LocalServer.waitFor(() -> now.getWidth() > 0);
            // The update button must take more than half the screen's width.
            assertTrue(now.getWidth() > now.getResources().getDisplayMetrics().widthPixels / 2);
            awaitAnswers();
            assertFalse(LocalServer.FORMS.containsKey("m29user/store/tkCouponAndRefundOrder"));
            update.findViewById(R.id.not_update).performClick();
            assertFalse(update.isShowing());

            // Setting COMPULSORY_FLAG to "01" makes the next dialog a forced update whose close
            // button is not shown.
            version.addProperty("COMPULSORY_FLAG", "01");
            homeTab();
            VersionUpdateDialog forced = awaitDialog(VersionUpdateDialog.class);
            assertFalse(forced.findViewById(R.id.not_update).isShown());
        } finally {
            released.entrySet().forEach(e -> version.add(e.getKey(), e.getValue()));
        }
    }

    /** Job 24: the home advert picture shows on the coupon button. */
    @Test
    public void theHomeAdvertPictureShowsOnTheCouponButton() throws Exception {
        // Picks the advert with PIC_POSITION "08" and gives it a picture the image loader can
        // decode offline.
        JsonObject advert = LocalServer.SHOP.shop.getAsJsonArray("adverts").asList().stream().map(a -> a.getAsJsonObject())
                .filter(a -> a.get("PIC_POSITION").getAsString().equals("08")).findFirst().get();
        // A plain 1x1 PNG, as a data address the image loader reads without a network.
        advert.addProperty("PIC_URL", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGN4amkKAANaAVQyQZovAAAAAElFTkSuQmCC");
        try {
            AppCompatActivity home = homeTab().get();
            LocalServer.waitFor(() -> ((android.widget.ImageView) home.findViewById(R.id.iv_quan)).getDrawable() instanceof BitmapDrawable);
            assertTrue(shown(home, R.id.iv_quan));
            // The advert request must have asked for position "08", the one whose picture shows on
            // the coupon button.
            assertEquals("08", LocalServer.FORMS.get("m29/adver/getAdverPage").get("PIC_POSITION"));
        } finally {
            // PIC_URL is set back to the empty string it is given here as restore value.
            advert.addProperty("PIC_URL", "");
        }
    }
}
