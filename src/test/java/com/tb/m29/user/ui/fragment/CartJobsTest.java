/*
 * Robolectric tests of the cart screen, driven against the local shop server. The helpers put
 * lines into a member's cart through the shop's addCartPro request and open ShoppingCartActivity.
 * They then wait for its load answers and find rows by their product name. Each test taps views
 * and checks two things: what the screen shows, and what the shop's stored cart holds. The tests
 * share the shop's product objects, so a test that changes a product's stock or price writes the
 * value back in a finally block. Each test uses its own mobile number, so no two tests touch the
 * same cart.
 */
package com.tb.m29.user.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tb.m29.user.JobTest;
import com.tb.m29.user.LocalServer;
import com.tb.m29.user.R;
import com.tb.m29.user.ui.fragment.adapter.FailureCardAdapter;
import com.tb.m29.user.ui.fragment.bean.CardBean;
import com.tb.m29.user.ui.order.ShoppingOrderActivity;
import com.tb.m29.user.ui.product.FullCutActActivity;
import com.tb.m29.user.ui.product.ShoppingCartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.tb.m29.user.ui.product.ProductJobsTest.APPLE;
import static com.tb.m29.user.ui.product.ProductJobsTest.BANANA;
import static com.tb.m29.user.ui.product.ProductJobsTest.GRAPE;
import static com.tb.m29.user.ui.product.ProductJobsTest.KIWI;
import static com.tb.m29.user.ui.product.ProductJobsTest.PORK;
import static com.tb.m29.user.ui.product.ProductJobsTest.SOY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 37–45: the cart — its lines and totals, quantities, selection, deleting, clearing, reminders, activity headers, "you may like", checkout. */
public class CartJobsTest extends JobTest {
    /**
     * A second product used only through putSoldOut, so the two-reminder test has two invalid
     * lines.
     */
    private static final String ASPARAGUS = "6902000000089";

    /** Puts barcode in the logged-in member's cart times over, as the product screens do. */
    public static void put(String mobile, String barcode, int times) {
        // Sends one addCartPro request per unit, so times 2 leaves a quantity of 2 and times 0
        // sends nothing.
        for (int i = 0; i < times; i++) {
            LocalServer.SHOP.reply("m29user/cart/addCartPro", Map.of("TOKEN", member(mobile).token, "PRODUCT_BARCODE", barcode));
        }
    }

    /** Puts an out-of-stock product in the cart as it was while it was still in stock. */
    private static void putSoldOut(String mobile, String barcode) {
        JsonObject product = LocalServer.SHOP.products.product(barcode);
        String stock = product.get("PURCHASE_STOCK").getAsString();
        // Stock is raised to "1" only for this add, so the shop accepts it. The finally block puts
        // the saved value back even when the add throws, and the product is out of stock again
        // when the screen loads.
        product.addProperty("PURCHASE_STOCK", "1");
        try {
            put(mobile, barcode, 1);
        } finally {
            product.addProperty("PURCHASE_STOCK", stock);
        }
    }

    /** The cart screen of mobile, logged in, with one of each barcode listed put in first. */
    private static ShoppingCartActivity cartOf(String mobile, String... barcodes) throws InterruptedException {
        login(mobile);
        for (String barcode : barcodes) {
            put(mobile, barcode, 1);
        }
        return cart();
    }

    private static ShoppingCartActivity cart() throws InterruptedException {
        ShoppingCartActivity cart = open(ShoppingCartActivity.class);
        // Either layout means the first answer has arrived: ll_data for a cart with lines,
        // lin_nodata for an empty one.
        LocalServer.waitFor(() -> shown(cart, R.id.ll_data) || shown(cart, R.id.lin_nodata));
        // The screen loads the cart twice (view made, resumed): both answers are in before a tap.
        settle();
        idle();
        return cart;
    }

    /** The cart row (rl_content) of the product named name, or null while none shows it. */
    private static View shownRow(Activity cart, String name) {
        // Matches a row container whose tv_content text equals name exactly. It returns null
        // instead of waiting, so callers can also poll for a row to vanish, as the delete test
        // does.
        return find(cart.getWindow().getDecorView(), v -> v.getId() == R.id.rl_content && v.findViewById(R.id.tv_content) != null
                && ((TextView) v.findViewById(R.id.tv_content)).getText().toString().equals(name));
    }

    private static View row(Activity cart, String name) throws InterruptedException {
        // Rows are rebuilt after server answers, so the row is looked up again after the wait
        // instead of keeping the view the wait saw.
        LocalServer.waitFor(() -> shownRow(cart, name) != null);
        return shownRow(cart, name);
    }

    private static void awaitTotals(Activity cart, String money, String next) throws InterruptedException {
        // The amount and the checkout button's count are checked together, because either one may
        // still show an earlier answer.
        LocalServer.waitFor(() -> text(cart, R.id.tv_money).equals(money) && text(cart, R.id.btn_next).equals(next));
    }

    @Test
    public void theCartShowsItsLinesByActivityAndTheServersTotals() throws Exception {
        login("13811000101");
        put("13811000101", APPLE, 2);
        put("13811000101", PORK, 1);
        putSoldOut("13811000101", KIWI);
        ShoppingCartActivity cart = cart();
        // Two apples at 9.90 plus one pork at 32.90 give 19.80 + 32.90 = 52.70 for 3 units. The
        // sold-out kiwi counts in neither figure.
        awaitTotals(cart, "52.70", "去结算(3)");
        assertEquals(2, ((RecyclerView) cart.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        View apple = row(cart, "烟台红富士苹果");
        assertEquals("2", text(apple, R.id.tv_sz));
        assertEquals("9.90", text(apple, R.id.tv_hsjg));
        assertTrue(((CheckBox) apple.findViewById(R.id.check_box)).isChecked());
        View fullCut = ((RecyclerView) cart.findViewById(R.id.recycler_view)).getChildAt(1);
        // 32.90 + 17.10 = 50.00, so the missing amount matches pork alone; the apples' 19.80 is
        // left out of it.
        assertEquals("生鲜满减再购17.10元,立减5.00元", text(fullCut, R.id.mz_money));
        // The invalid lines fill from their own answer, so their reminder button is awaited before
        // their texts are read.
        LocalServer.waitFor(() -> cart.findViewById(R.id.tv_dhtx) != null);
        assertTrue(shown(cart, R.id.failure_ll));
        assertEquals("未补货", text(cart, R.id.tv_status));
        assertEquals("到货提醒", text(cart, R.id.tv_dhtx));
        // Tapping a line opens its product, with the barcode passed as the "id" extra.
        apple.performClick();
        assertEquals(APPLE, started(cart).getStringExtra("id"));
    }

    @Test
    public void oneMoreReachesTheFullCutAndUnselectingALineTakesItOut() throws Exception {
        ShoppingCartActivity cart = cartOf("13811000102", APPLE, PORK);
        // 9.90 + 32.90 = 42.80, still short of the full cut.
        awaitTotals(cart, "42.80", "去结算(2)");
        row(cart, "黑猪五花肉").findViewById(R.id.iv_add).performClick();
        // Two pork come to 65.80, which reaches the cut: 9.90 + 65.80 - 5.00 = 70.70 for 3 units.
        awaitTotals(cart, "70.70", "去结算(3)");
        assertEquals("2", text(row(cart, "黑猪五花肉"), R.id.tv_sz));

        row(cart, "烟台红富士苹果").findViewById(R.id.check_box).performClick();
        // Unselecting the apple takes 9.90 off, so 70.70 - 9.90 = 60.80. The line stays in the
        // shop's cart, marked unselected.
        awaitTotals(cart, "60.80", "去结算(2)");
        assertFalse(LocalServer.SHOP.cart.lines(member("13811000102")).get(APPLE).selected);
        assertEquals(2, LocalServer.SHOP.cart.quantity(member("13811000102"), PORK));
    }

    @Test
    public void selectAllUnselectsAndSelectsEveryLine() throws Exception {
        ShoppingCartActivity cart = cartOf("13811000103", APPLE, BANANA);
        // Apple 9.90 + banana 6.90 = 16.80.
        awaitTotals(cart, "16.80", "去结算(2)");
        CheckBox all = cart.findViewById(R.id.all_checked);
        assertTrue(all.isChecked());
        tap(cart, R.id.all_checked);
        awaitTotals(cart, "0.00", "去结算(0)");
        assertFalse(all.isChecked());
        tap(cart, R.id.all_checked);
        awaitTotals(cart, "16.80", "去结算(2)");
        assertTrue(all.isChecked());
    }

    @Test
    public void deletingRemovesTheSelectedLinesOnly() throws Exception {
        ShoppingCartActivity cart = cartOf("13811000104", APPLE, BANANA);
        // After this tap only the apple is selected, so the apple is what the delete removes.
        row(cart, "海南香蕉").findViewById(R.id.check_box).performClick();
        awaitTotals(cart, "9.90", "去结算(1)");
        // tv_right only asks; nothing is removed until the dialog's positive button is tapped.
        tap(cart, R.id.tv_right);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否确认删除？", ((TextView) confirm.findViewById(R.id.txt_msg)).getText().toString());
        confirm.findViewById(R.id.btn_pos).performClick();
        LocalServer.waitFor(() -> shownRow(cart, "烟台红富士苹果") == null);
        assertNotNull(row(cart, "海南香蕉"));
        assertEquals(java.util.Set.of(BANANA), LocalServer.SHOP.cart.lines(member("13811000104")).keySet());
    }

    @Test
    public void clearingTheInvalidLinesEmptiesACartOfThem() throws Exception {
        login("13811000105");
        putSoldOut("13811000105", KIWI);
        ShoppingCartActivity cart = cart();
        assertTrue(shown(cart, R.id.failure_ll));
        tap(cart, R.id.tv_clean_failure);
        awaitToast("清空成功");
        // With the only line gone, the screen falls back to the empty layout.
        LocalServer.waitFor(() -> shown(cart, R.id.lin_nodata));
        assertTrue(LocalServer.SHOP.cart.lines(member("13811000105")).isEmpty());

        // a line that sells out later shows among the invalid ones again once the cart is pulled down
        putSoldOut("13811000105", KIWI);
        // A pull-down drag on refreshLayout makes the screen load the cart again.
        drag(cart.findViewById(R.id.refreshLayout), 100, 200, 400);
        LocalServer.waitFor(() -> shown(cart, R.id.failure_ll));
    }

    @Test
    public void anInvalidLineTakesAnArrivalReminderAndGivesItBack() throws Exception {
        login("13811000106");
        putSoldOut("13811000106", KIWI);
        ShoppingCartActivity cart = cart();
        // A row of a list not yet laid out again since its last answer has no position to tap.
        LocalServer.waitFor(() -> cart.findViewById(R.id.tv_dhtx) != null && !cart.findViewById(R.id.failure_recycler_view).isLayoutRequested());
        // The first tap subscribes. The same button then reads 已订阅, and a second tap gives the
        // reminder back.
        tap(cart, R.id.tv_dhtx);
        awaitToast("订阅成功，到货后将通知您");
        assertEquals("已订阅", text(cart, R.id.tv_dhtx));
        assertNotNull(LocalServer.SHOP.cart.reminder(member("13811000106"), KIWI));
        tap(cart, R.id.tv_dhtx);
        LocalServer.waitFor(() -> text(cart, R.id.tv_dhtx).equals("到货提醒"));
        assertNull(LocalServer.SHOP.cart.reminder(member("13811000106"), KIWI));
    }

    @Test
    public void givingBackOneOfTwoRemindersGivesBackThatLinesOwn() throws Exception {
        login("13811000119");
        putSoldOut("13811000119", KIWI);
        putSoldOut("13811000119", ASPARAGUS);
        ShoppingCartActivity cart = cart();
        RecyclerView invalid = cart.findViewById(R.id.failure_recycler_view);
        // Both invalid rows must be laid out before either is tapped.
        LocalServer.waitFor(() -> invalid.getChildCount() == 2 && !invalid.isLayoutRequested());
        for (int row = 0; row < 2; row++) {
            TextView remind = invalid.getChildAt(row).findViewById(R.id.tv_dhtx);
            remind.performClick();
            // Each answer is awaited before the next tap, so the two subscriptions are never in
            // flight together.
            LocalServer.waitFor(() -> remind.getText().toString().equals("已订阅"));
        }
        // The order of the two invalid lines is read from the adapter, so the checks hold
        // whichever line comes first.
        String first = ((FailureCardAdapter) invalid.getAdapter()).getData().get(0).getPRODUCT_BARCODE();
        TextView firstRemind = invalid.getChildAt(0).findViewById(R.id.tv_dhtx);
        firstRemind.performClick();
        LocalServer.waitFor(() -> firstRemind.getText().toString().equals("到货提醒"));
        assertNull(LocalServer.SHOP.cart.reminder(member("13811000119"), first));
        // The other line's reminder must survive giving back the first.
        assertNotNull(LocalServer.SHOP.cart.reminder(member("13811000119"), first.equals(KIWI) ? ASPARAGUS : KIWI));
    }

    @Test
    public void theActivityHeaderOpensTheFullCut() throws Exception {
        ShoppingCartActivity cart = cartOf("13811000107", PORK);
        row(cart, "黑猪五花肉");
        ((RecyclerView) cart.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Intent fullCut = started(cart);
        assertEquals(FullCutActActivity.class.getName(), fullCut.getComponent().getClassName());
        assertEquals("MJ001", fullCut.getStringExtra("actMjId"));
    }

    @Test
    public void youMayLikeFillsAnEmptyCart() throws Exception {
        // No barcodes are given, so the cart is empty; that is when the suggestions block shows.
        ShoppingCartActivity cart = cartOf("13811000108");
        LocalServer.waitFor(() -> shown(cart, R.id.lin_like));
        RecyclerView like = cart.findViewById(R.id.rec_pro);
        LocalServer.waitFor(() -> like.getChildCount() > 0 && !like.hasPendingAdapterUpdates());
        assertEquals("烟台红富士苹果", ((TextView) like.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        like.getChildAt(0).findViewById(R.id.iv_add).performClick();
        // Adding from a suggestion switches the screen from the empty layout to the list.
        LocalServer.waitFor(() -> shown(cart, R.id.ll_data));
        awaitTotals(cart, "9.90", "去结算(1)");
        assertEquals(1, LocalServer.SHOP.cart.quantity(member("13811000108"), APPLE));
    }

    @Test
    public void checkoutOpensTheOrderWithTheSelectedLines() throws Exception {
        login("13811000109");
        put("13811000109", APPLE, 2);
        // Every line is unselected on the shop before the screen opens, so it loads with nothing
        // selected.
        LocalServer.SHOP.reply("m29user/cart/cartProSelect", Map.of("TOKEN", member("13811000109").token, "IS_SELECTION", "00"));
        ShoppingCartActivity cart = cart();
        awaitTotals(cart, "0.00", "去结算(0)");
        // Earlier toasts are cleared so that toast() returns the one this tap raises.
        ShadowToast.reset();
        tap(cart, R.id.btn_next);
        assertEquals("请选择需要购买的商品！", toast());
        assertNull(started(cart));

        tap(cart, R.id.all_checked);
        awaitTotals(cart, "19.80", "去结算(2)");
        tap(cart, R.id.btn_next);
        Intent order = awaitStarted(cart);
        assertEquals(ShoppingOrderActivity.class.getName(), order.getComponent().getClassName());
        CardBean.RSPDATABean pay = ((CardBean) order.getSerializableExtra("payBean")).getRSPDATA();
        // CART_AMT is in hundredths: 2 × 9.90 = 19.80 is sent as "1980".
        assertEquals("1980", pay.getCART_AMT());
        assertEquals(APPLE, pay.getCARTACTLIST().get(0).getCARTPROLIST().get(0).getPRODUCT_BARCODE());
        assertEquals("2", pay.getCARTACTLIST().get(0).getCARTPROLIST().get(0).getCART_PRO_NUM());
    }

    @Test
    public void aPriceChangedSinceTheLineWasPutInIsShown() throws Exception {
        login("13811000110");
        put("13811000110", SOY, 1);
        JsonObject soy = LocalServer.SHOP.products.product(SOY);
        // The price is raised from 990 to 1040 after the line was put in. The finally block writes
        // 990 back for the other tests.
        soy.addProperty("PRODUCT_RETAIL_PRICE", "1040");
        try {
            ShoppingCartActivity cart = cart();
            View row = row(cart, "特级生抽");
            assertEquals("10.40", text(row, R.id.tv_hsjg));
            // 10.40 - 9.90 = 0.50, the rise shown on the row.
            assertEquals("比加入时上涨了0.50元", text(row, R.id.tv_zjje));
        } finally {
            soy.addProperty("PRODUCT_RETAIL_PRICE", "990");
        }
    }

    @Test
    public void oneMoreThanTheStockIsRefusedWithTheServersMessage() throws Exception {
        // GRAPE is listed twice, which puts two units in.
        ShoppingCartActivity cart = cartOf("13811000111", GRAPE, GRAPE);
        ShadowToast.reset();
        row(cart, "阳光玫瑰葡萄").findViewById(R.id.iv_add).performClick();
        // The shop refuses the third unit and its message is shown as a toast; the row and the
        // stored quantity both stay at 2.
        awaitToast("库存不足，仅剩2份");
        assertEquals("2", text(row(cart, "阳光玫瑰葡萄"), R.id.tv_sz));
        assertEquals(2, LocalServer.SHOP.cart.quantity(member("13811000111"), GRAPE));
    }
}
