/*
 * Checks the arrival-reminder screen reached from the Mine tab. Reminders are seeded by calling
 * the shop's addArrivalRemind endpoint with the member's token. The screen is opened from the
 * intent that the Mine tab starts, and rows are then looked up by product name. The first tab
 * lists restocked products and the second lists awaited ones; which tab a product lands in follows
 * its PURCHASE_STOCK. The test that raises stock restores it in finally. Each subscribe tap goes
 * to the server and is checked both on the button label and in the shop's cart reminders.
 */
package com.tb.m29.user.ui.other;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tb.m29.user.JobTest;
import com.tb.m29.user.LocalServer;
import com.tb.m29.user.R;
import com.tb.m29.user.widget.EnhanceTabLayoutColor;

import org.junit.Test;

import java.util.Map;

import static com.tb.m29.user.ui.my.MineJobsTest.mineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 110: the member's arrival reminders, restocked or still awaited; cancelling one and setting it again. */
public class RemindJobsTest extends JobTest {
    /**
     * Barcodes of the two products the tests set reminders on; the rows name them 有机芦笋 and 九孔莲藕.
     */
    private static final String ASPARAGUS = "6902000000089";
    private static final String LOTUS_ROOT = "6902000000140";

    /** An arrival reminder of the logged-in member, as the product screens set one. */
    private static void remind(String mobile, String barcode) {
        // Goes straight to the shop with the member's token, bypassing any screen.
        LocalServer.SHOP.reply("m29user/arrival/addArrivalRemind", Map.of("TOKEN", member(mobile).token, "PRODUCT_BARCODE", barcode));
    }

    /** The reminders screen as the Mine tab opens it, once its first tab has loaded. */
    private static RemindActivity reminders() throws InterruptedException {
        AppCompatActivity mine = mineTab();
        mine.findViewById(R.id.lin_dhalert).performClick();
        Intent intent = started(mine);
        // The Mine tab entry must start RemindActivity, and the test opens that same intent.
        assertEquals(RemindActivity.class.getName(), intent.getComponent().getClassName());
        RemindActivity screen = open(RemindActivity.class, intent);
        // Ready means the list request has reached the server (its key is in FORMS) and either the
        // empty view or the list is shown. settle then lets any pending answer finish.
        LocalServer.waitFor(() -> LocalServer.FORMS.containsKey("m29user/store/arrivalRemindList")
                && (shown(screen, R.id.no_data) || shown(screen, R.id.recycler_view)));
        settle();
        return screen;
    }

    private static void awaitedTab(RemindActivity screen) throws InterruptedException {
        ((EnhanceTabLayoutColor) screen.findViewById(R.id.enhance_tab)).getTabLayout().getTabAt(1).select();
        LocalServer.waitFor(() -> row(screen, "九孔莲藕") != null);
    }

    /** The shown row of the product named name, or null. */
    private static View row(RemindActivity screen, String name) {
        // Only attached children are scanned, so a row scrolled off screen is reported as null.
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View name1 = list.getChildAt(i).findViewById(R.id.tv_goods_name);
            if (name1 != null && ((TextView) name1).getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String subscribe(View row) {
        return ((TextView) row.findViewById(R.id.tv_subscribe)).getText().toString();
    }

    /** Taps the row's subscribe button and waits for the answer to show on it. */
    private static void tapSubscribe(View row, String after) throws InterruptedException {
        row.findViewById(R.id.tv_subscribe).performClick();
        // The label changes only after the server answers, so the wait doubles as the round-trip
        // check.
        LocalServer.waitFor(() -> subscribe(row).equals(after));
    }

    @Test
    public void theRemindersAwaitedAreListedAndOneIsCancelledAndSetAgain() throws Exception {
        login("13855000101");
        remind("13855000101", ASPARAGUS);
        remind("13855000101", LOTUS_ROOT);
        RemindActivity screen = reminders();
        // Neither product is in stock, so the restocked tab is empty.
        assertTrue(shown(screen, R.id.no_data));

        awaitedTab(screen);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        View asparagus = row(screen, "有机芦笋");
        // An awaited row shows its restocking state, the price 18.90 and the subscribed label.
        assertEquals("补货中", ((TextView) asparagus.findViewById(R.id.tv_goods_state)).getText().toString());
        assertEquals("18.90", ((TextView) asparagus.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("已订阅", subscribe(asparagus));

        // Cancelling flips the label and removes only the asparagus reminder; the lotus root
        // reminder stays.
        tapSubscribe(asparagus, "到货提醒");
        assertNull(LocalServer.SHOP.cart.reminder(member("13855000101"), ASPARAGUS));
        assertNotNull(LocalServer.SHOP.cart.reminder(member("13855000101"), LOTUS_ROOT));

        // A second tap on the same row sets the reminder again in the shop.
        tapSubscribe(asparagus, "已订阅");
        assertNotNull(LocalServer.SHOP.cart.reminder(member("13855000101"), ASPARAGUS));

        // after one is set again, a cancel still takes the row tapped, and that row's new reminder
        View lotus = row(screen, "九孔莲藕");
        tapSubscribe(lotus, "到货提醒");
        assertNull(LocalServer.SHOP.cart.reminder(member("13855000101"), LOTUS_ROOT));
        assertNotNull(LocalServer.SHOP.cart.reminder(member("13855000101"), ASPARAGUS));
        tapSubscribe(asparagus, "到货提醒");
        assertNull(LocalServer.SHOP.cart.reminder(member("13855000101"), ASPARAGUS));

        asparagus.findViewById(R.id.ll_content).performClick();
        // Tapping the row body opens the product, passing its barcode as the id extra.
        assertEquals(ASPARAGUS, started(screen).getStringExtra("id"));
    }

    @Test
    public void aProductBackInStockMovesToTheRestockedTabWithItsMessage() throws Exception {
        login("13855000102");
        remind("13855000102", ASPARAGUS);
        remind("13855000102", LOTUS_ROOT);
        JsonObject lotus = LocalServer.SHOP.products.product(LOTUS_ROOT);
        // A stock of 30 moves lotus root to the restocked tab, while asparagus stays awaited.
        lotus.addProperty("PURCHASE_STOCK", "30");
        try {
            RemindActivity screen = reminders();
            RecyclerView list = screen.findViewById(R.id.recycler_view);
            LocalServer.waitFor(() -> list.getChildCount() > 0);
            assertEquals(1, list.getAdapter().getItemCount());
            // A restocked row carries a message naming the product and a non-empty time.
            assertEquals("您订阅的九孔莲藕已到货，快去看看吧", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
            assertNotEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
            list.getChildAt(0).findViewById(R.id.ll_content).performClick();
            Intent product = started(screen);
            assertEquals(LOTUS_ROOT, product.getStringExtra("id"));

            ((EnhanceTabLayoutColor) screen.findViewById(R.id.enhance_tab)).getTabLayout().getTabAt(1).select();
            LocalServer.waitFor(() -> row(screen, "有机芦笋") != null);
            // The awaited tab now holds asparagus alone.
            assertEquals(1, list.getAdapter().getItemCount());
        } finally {
            // Sets the stock back to "0" so lotus root is out of stock again for other tests.
            lotus.addProperty("PURCHASE_STOCK", "0");
        }
    }

    @Test
    public void remindersNeedASession() throws Exception {
        open(RemindActivity.class);
        // With no login, opening the screen yields the session-expired toast.
        awaitToast("登录已失效，请重新登录");
    }
}
