/*
 * Tests of the Home tab, hosted as a HomeFragment inside a bare AppCompatActivity, against the
 * local shop server. home() builds the host, adds the fragment and waits for the activity tabs.
 * page() then opens a tab the way a user's tap does. Rows inside the tab pages are found by their
 * label text and climbed up to their list item. The tests tap steppers, plus buttons and reminder
 * buttons on those rows, then check the texts shown and the shop's stored cart. Hosts are kept in
 * a list and torn down after each test. A test that edits a shop activity writes fixed values back
 * in a finally block.
 */
package com.tb.m29.user.ui.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tb.m29.user.JobTest;
import com.tb.m29.user.LocalServer;
import com.tb.m29.user.R;
import com.tb.m29.user.mvp.model.FlashListBean;
import com.tb.m29.user.ui.active.ActiveTypePayActivity;
import com.tb.m29.user.ui.active.FlashTimeActivity;
import com.tb.m29.user.ui.active.ShopkeeperRecommendActivity;
import com.tb.m29.user.ui.login.LoginActivity;
import com.tb.m29.user.ui.product.ProductInfoActivity;
import com.tb.m29.user.ui.product.ShoppingCartActivity;
import com.tb.m29.user.widget.carplus.AnimShopButton;
import com.tbdata.net.NetUtilsLib;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import static com.tb.m29.user.ui.product.ProductJobsTest.APPLE;
import static com.tb.m29.user.ui.product.ProductJobsTest.EGGS;
import static com.tb.m29.user.ui.product.ProductJobsTest.KIWI;
import static com.tb.m29.user.ui.product.ProductJobsTest.SOY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13–16: the Home tab's activity tabs, the index sections, the flash-sale tab and the label lists. */
public class HomeTabsJobsTest extends JobTest {
    private HomeFragment home;
    private AppCompatActivity host;
    /**
     * Every host built by home() is kept here so closeHome can tear all of them down.
     */
    private final List<ActivityController<AppCompatActivity>> hosts = new ArrayList<>();

    /** The Home tab as HomeActivity shows it, hosted directly (Home's signature check stays in force), its tabs built. */
    private void home(int tabs) throws InterruptedException {
        // setup takes the bare host through create, start and resume before the fragment is added.
        hosts.add(Robolectric.buildActivity(AppCompatActivity.class).setup());
        host = hosts.get(hosts.size() - 1).get();
        home = new HomeFragment();
        // commitNow makes the fragment's view exist on return, so the tab layout can be looked up
        // at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        TabLayout tabLayout = host.findViewById(R.id.tabLayout);
        // The count depends on the shop's activities: 4 normally, 3 when one activity is dropped.
        LocalServer.waitFor(() -> tabLayout.getTabCount() == tabs);
    }

    /** Home's pages leave the event bus as on a device when their screen is closed. */
    @After
    public void closeHome() {
        hosts.forEach(controller -> controller.pause().stop().destroy());
    }

    /** The page of tab i, once the user has tapped the tab. */
    private View page(int i) {
        ((TabLayout) host.findViewById(R.id.tabLayout)).getTabAt(i).view.performClick();
        // idle lets the pager switch and the page's view be built before it is read.
        idle();
        // Pages sit in tab order, so index i of the fragment list is the page of tab i.
        return home.getFragmentList().get(i).requireView();
    }

    /** The view under root that shows text in the view id, or null. */
    private static View row(View root, int id, String text) {
        // The text must match exactly. The cast takes any view carrying id to be a TextView.
        View label = find(root, v -> v.getId() == id && ((TextView) v).getText().toString().equals(text));
        return label == null ? null : rowOf(label);
    }

    private static View rowOf(View view) {
        // Climbs from the label to the direct child of the nearest RecyclerView, which is the
        // whole item. The label has to lie inside a RecyclerView item.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View awaitRow(View root, int id, String text) throws InterruptedException {
        LocalServer.waitFor(() -> row(root, id, text) != null);
        return row(root, id, text);
    }

    /** What view id shows in the row of name: its text, or a stepper's count; null while no row shows name. */
    private static String shownIn(View root, int nameId, String name, int id) {
        View row = row(root, nameId, name);
        View view = row == null ? null : row.findViewById(id);
        // A stepper's count is turned into a string, so one expected value like "1" works for
        // steppers and text views alike.
        return view == null ? null : view instanceof AnimShopButton ? String.valueOf(((AnimShopButton) view).getCount())
                : ((TextView) view).getText().toString();
    }

    /** A tap on the plus (or minus) end of a cart stepper. */
    private static void press(AnimShopButton button, boolean plus) {
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent. Its x, 2 pixels in from the right or left edge, picks plus or
        // minus, and y is the button's middle: a 100-wide button is hit at x 98 for plus.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                plus ? button.getWidth() - 2 : 2, button.getHeight() / 2f, 0));
        idle();
    }

    private String tabTitle(int i) {
        View tab = ((TabLayout) host.findViewById(R.id.tabLayout)).getTabAt(i).getCustomView();
        // Joins title and hint with "/", which gives "精选/好货专区" for tab 0.
        return text(tab, R.id.tv_title) + "/" + text(tab, R.id.tv_hint);
    }

    @Test
    public void theTabsAreTheIndexThenTheServersActivities() throws Exception {
        home(4);
        assertEquals("精选/好货专区", tabTitle(0));
        assertEquals("限时抢购/整点开抢", tabTitle(1));
        assertEquals("时令鲜果/当季好果", tabTitle(2));
        assertEquals("厨房必备/粮油调味", tabTitle(3));
        List<Fragment> pages = home.getFragmentList();
        assertTrue(pages.get(0) instanceof IndexFragment);
        assertTrue(pages.get(1) instanceof FlashFragment);
        assertTrue(pages.get(2) instanceof MockListFragment);
        // The last page is a label list, built from the arguments holding its activity and tag
        // ids.
        assertEquals("BQ002", pages.get(3).requireArguments().getString("aCTSUBID"));
        assertEquals("BQ002-1", pages.get(3).requireArguments().getString("ACTTAG_ID"));
        assertNotNull(awaitRow(page(3), R.id.tv_title, "特级生抽"));
    }

    @Test
    public void theIndexShowsTheSectionsAndAddsFromTheDailyList() throws Exception {
        login("13844000001");
        home(4);
        View index = home.getFragmentList().get(0).requireView();
        // The sections load from separate answers, so the wait covers all of them together,
        // including the countdown text.
        LocalServer.waitFor(() -> ((ViewGroup) index.findViewById(R.id.lin_two)).getChildCount() == 2
                && ((ViewGroup) index.findViewById(R.id.lin_czhs)).getChildCount() == 3
                && ((RecyclerView) index.findViewById(R.id.rec_ppth)).getAdapter().getItemCount() == 4
                && ((ViewGroup) index.findViewById(R.id.vp_zgtj)).getChildCount() > 0
                && index.findViewById(R.id.lin_xy).isShown() && text(index, R.id.tv_ss).startsWith("距离结束 "));
        assertTrue(index.findViewById(R.id.lin_flash).isShown());
        assertEquals(3, ((ViewPager) index.findViewById(R.id.vp_zgtj)).getAdapter().getCount());
        assertEquals("烟台红富士苹果", text(index, R.id.tv_name1));
        // The expected row follows the local hour: before 10, from 10 to 15, and 16 onward. At 12,
        // for instance, the row expected is pork.
        int hour = LocalTime.now().getHour();
        assertNotNull(awaitRow(index.findViewById(R.id.rec_xy), R.id.tv, hour < 10 ? "散养土鸡蛋" : hour < 16 ? "黑猪五花肉" : "鲜活鲈鱼"));

        View soy = awaitRow(index.findViewById(R.id.rec_daily), R.id.tv_product_name, "特级生抽");
        // true presses the plus end of the soy row's stepper on the daily list.
        press(soy.findViewById(R.id.addDelView), true);
        LocalServer.waitFor(() -> "1".equals(shownIn(index, R.id.tv_product_name, "特级生抽", R.id.addDelView)));
        assertEquals(1, LocalServer.SHOP.cart.quantity(member("13844000001"), SOY));
        // The row is looked up again because the list rebinds after the add. The minus end brings
        // the stored quantity back to 0.
        press(awaitRow(index, R.id.tv_product_name, "特级生抽").findViewById(R.id.addDelView), false);
        LocalServer.waitFor(() -> LocalServer.SHOP.cart.quantity(member("13844000001"), SOY) == 0);

        ((ViewGroup) index.findViewById(R.id.lin_two)).getChildAt(1).performClick();
        // getNextStartedActivity takes the intent off the host's queue, so later checks see only
        // starts made after it.
        Intent cover = shadowOf(host).getNextStartedActivity();
        assertEquals(ActiveTypePayActivity.class.getName(), cover.getComponent().getClassName());
        assertEquals("TW002", cover.getStringExtra("ACT_SUB_ID"));
        ((ViewPager) index.findViewById(R.id.vp_zgtj)).getChildAt(0).performClick();
        assertEquals(ShopkeeperRecommendActivity.class.getName(), started(host).getComponent().getClassName());
        assertEquals("ZG001", shadowOf(host).getNextStartedActivity().getStringExtra("ACT_SUB_ID"));
        index.findViewById(R.id.iv_flash).performClick();
        assertEquals(FlashTimeActivity.class.getName(), started(host).getComponent().getClassName());
        assertEquals("XS001", shadowOf(host).getNextStartedActivity().getStringExtra("ACT_SUB_ID"));
    }

    @Test
    public void anIndexRowOutOfStockTakesAReminder() throws Exception {
        login("13844000002");
        home(4);
        View discount = home.getFragmentList().get(0).requireView().findViewById(R.id.rec_discount);
        TextView remind = awaitRow(discount, R.id.tv_product_name, "新西兰佳沛金奇异果").findViewById(R.id.tv_dhtx);
        assertEquals("到货提醒", remind.getText().toString());
        remind.performClick();
        LocalServer.waitFor(() -> "已订阅".equals(shownIn(discount, R.id.tv_product_name, "新西兰佳沛金奇异果", R.id.tv_dhtx)));
        assertNotNull(LocalServer.SHOP.cart.reminder(member("13844000002"), KIWI));
    }

    @Test
    public void aProductAddedFromTheDetailsOfAnIndexRowShowsInTheRow() throws Exception {
        login("13844000006");
        home(4);
        View daily = home.getFragmentList().get(0).requireView().findViewById(R.id.rec_daily);
        awaitRow(daily, R.id.tv_product_name, "特级生抽").performClick();
        // The intent started by the row tap is used to open the details screen itself.
        ProductInfoActivity details = open(ProductInfoActivity.class, shadowOf(host).getNextStartedActivity());
        LocalServer.waitFor(() -> shown(details, R.id.rel_gocar));
        tap(details, R.id.rel_gocar);
        // An add made in the details screen shows on the index row without the Home tab being
        // opened again.
        LocalServer.waitFor(() -> "1".equals(shownIn(daily, R.id.tv_product_name, "特级生抽", R.id.addDelView)));
        assertEquals(1, LocalServer.SHOP.cart.quantity(member("13844000006"), SOY));
    }

    @Test
    public void theFlashTabSellsTheRunningSlotAtItsPrice() throws Exception {
        login("13844000003");
        home(4);
        View flash = page(1);
        RecyclerView list = flash.findViewById(R.id.rec_flash);
        LocalServer.waitFor(() -> list.getChildCount() > 0);
        RecyclerView slots = flash.findViewById(R.id.rec_flash_time);
        assertEquals("抢购中", text(slots.getChildAt(0), R.id.tv_time_state));
        assertEquals("离本场结束", text(flash, R.id.tvh));
        // The first item in the adapter's data; its barcode and activity price drive the checks
        // below.
        FlashListBean.RSPDATA.LIST first = (FlashListBean.RSPDATA.LIST) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);

        press(list.getChildAt(0).findViewById(R.id.addDelView1), true);
        LocalServer.waitFor(() -> ((AnimShopButton) list.getChildAt(0).findViewById(R.id.addDelView1)).getCount() == 1);
        assertEquals(1, LocalServer.SHOP.cart.quantity(member("13844000003"), first.getPRODUCTBARCODE()));
        ShoppingCartActivity cart = open(ShoppingCartActivity.class);
        // The activity price is in hundredths, so "1290" would become "12.90". The cart total for
        // the one unit must equal that value.
        String price = new BigDecimal(first.getProductActivityPrice()).movePointLeft(2).toPlainString();
        LocalServer.waitFor(() -> text(cart.getWindow().getDecorView(), R.id.tv_money).equals(price));

        press(list.getChildAt(0).findViewById(R.id.addDelView1), false);
        LocalServer.waitFor(() -> LocalServer.SHOP.cart.quantity(member("13844000003"), first.getPRODUCTBARCODE()) == 0);
        // Unlike the running first slot, the second slot's rows offer 立即抢 and hide the stepper.
        slots.getChildAt(1).performClick();
        LocalServer.waitFor(() -> "立即抢".equals(text(list.getChildAt(0), R.id.tv_wh)));
        assertFalse(list.getChildAt(0).findViewById(R.id.addDelView1).isShown());
    }

    @Test
    public void aLabelTabAddsRemovesAndReminds() throws Exception {
        login("13844000004");
        home(4);
        View fruit = page(2);
        View apple = awaitRow(fruit, R.id.tv_title, "烟台红富士苹果");
        apple.findViewById(R.id.iv_add).performClick();
        // Label rows show the count in tv_cartNum rather than on a stepper.
        LocalServer.waitFor(() -> "1".equals(shownIn(fruit, R.id.tv_title, "烟台红富士苹果", R.id.tv_cartNum)));
        assertEquals(1, LocalServer.SHOP.cart.quantity(member("13844000004"), APPLE));
        awaitRow(fruit, R.id.tv_title, "烟台红富士苹果").findViewById(R.id.iv_del).performClick();
        LocalServer.waitFor(() -> LocalServer.SHOP.cart.quantity(member("13844000004"), APPLE) == 0);

        View kiwi = awaitRow(fruit, R.id.tv_title, "新西兰佳沛金奇异果");
        kiwi.findViewById(R.id.tv_dhtx).performClick();
        LocalServer.waitFor(() -> "已订阅".equals(shownIn(fruit, R.id.tv_title, "新西兰佳沛金奇异果", R.id.tv_dhtx)));
        assertNotNull(LocalServer.SHOP.cart.reminder(member("13844000004"), KIWI));
        // A second tap on the same reminder button gives the reminder back.
        awaitRow(fruit, R.id.tv_title, "新西兰佳沛金奇异果").findViewById(R.id.tv_dhtx).performClick();
        LocalServer.waitFor(() -> "到货提醒".equals(shownIn(fruit, R.id.tv_title, "新西兰佳沛金奇异果", R.id.tv_dhtx)));
        assertNull(LocalServer.SHOP.cart.reminder(member("13844000004"), KIWI));
    }

    @Test
    public void aLoggedOutTapGoesToLoginAfterWhichTheTabsAreBuiltAgainAndTheLimitIsTheServers() throws Exception {
        JsonObject soy = LocalServer.SHOP.products.product(SOY);
        soy.addProperty("XGSL", "");
        home(4);
        View kitchen = page(3);
        awaitRow(kitchen, R.id.tv_title, "散养土鸡蛋").findViewById(R.id.iv_add).performClick();
        // While logged out, a plus tap starts login instead of adding.
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // A row without a purchase limit gets its plus too.
        awaitRow(kitchen, R.id.tv_title, "特级生抽").findViewById(R.id.iv_add).performClick();
        soy.addProperty("XGSL", "-1");
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The page at tab 3 before login is kept to tell when the tabs have been rebuilt.
        Fragment before = home.getFragmentList().get(3);
        login("13844000005");
        // Login makes Home build its tabs again. The wait ends once tab 3 holds a different
        // fragment.
        LocalServer.waitFor(() -> home.getFragmentList().size() == 4 && home.getFragmentList().get(3) != before);
        View signedIn = page(3);
        // Two taps, each awaited until the row shows its count, take the eggs up to the limit of
        // 2.
        for (int i = 1; i <= 2; i++) {
            String count = String.valueOf(i);
            awaitRow(signedIn, R.id.tv_title, "散养土鸡蛋").findViewById(R.id.iv_add).performClick();
            LocalServer.waitFor(() -> count.equals(shownIn(signedIn, R.id.tv_title, "散养土鸡蛋", R.id.tv_cartNum)));
        }
        // A third tap is refused with the limit toast, and the shop's quantity stays at 2.
        awaitRow(signedIn, R.id.tv_title, "散养土鸡蛋").findViewById(R.id.iv_add).performClick();
        awaitToast("该商品限购2份");
        assertEquals(2, LocalServer.SHOP.cart.quantity(member("13844000005"), EGGS));
    }

    @Test
    public void anActivityOutOfItsDatesLeavesTheHome() throws Exception {
        JsonObject flashSale = activity("XS001");
        JsonObject kitchen = activity("BQ002");
        // XS001's end time is changed before Home loads. The flash tab then drops out, leaving 3
        // tabs with the fruit tab at index 1.
        flashSale.addProperty("ACT_ENDTIME", "20240101000000");
        try {
            home(3);
            assertEquals("时令鲜果/当季好果", tabTitle(1));
            View index = home.getFragmentList().get(0).requireView();
            LocalServer.waitFor(() -> ((ViewGroup) index.findViewById(R.id.lin_czhs)).getChildCount() == 3
                    && NetUtilsLib.okHttpClient.dispatcher().runningCallsCount() == 0);
            idle();
            assertFalse(index.findViewById(R.id.lin_flash).isShown());

            // BQ002 is changed only after the tabs are built. Its tab stays, now at index 2, and
            // the refusal comes when its page loads.
            kitchen.addProperty("ACT_ENDTIME", "20240101000000");
            View list = page(2);
            awaitToast("活动不存在或已结束");
            assertTrue(list.findViewById(R.id.iv_nodata).isShown());
        } finally {
            // Fixed end times are written back, not saved copies, so the later tests see both
            // activities.
            flashSale.addProperty("ACT_ENDTIME", "20991231235959");
            kitchen.addProperty("ACT_ENDTIME", "20991231235959");
        }
    }

    private static JsonObject activity(String id) {
        // Walks the shop's "activities" array for the first ACT_ID equal to id, and orElseThrow
        // fails the test when none matches. It returns the shop's own object, so edits to it
        // change the shop's answers.
        return LocalServer.SHOP.shop.getAsJsonArray("activities").asList().stream().map(a -> a.getAsJsonObject())
                .filter(a -> a.get("ACT_ID").getAsString().equals(id)).findFirst().orElseThrow();
    }
}
