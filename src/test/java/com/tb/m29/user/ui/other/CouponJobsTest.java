/*
 * Drives Robolectric screens for my coupons, gift codes, gift products, the coupon centre and a
 * full-cut coupon's goods against a LocalServer backend, logging a distinct mobile in per test.
 * The helpers find a list row by the exact text of one of its TextViews and climb from that label
 * to the item view directly under its RecyclerView. While waiting for a row, they keep scrolling
 * every list on screen, so rows not yet bound can still be found. Most steps wait on a condition
 * with LocalServer.waitFor rather than assuming one idle pass is enough. Toasts are reset before
 * each tap, so an awaited toast comes from that tap.
 */
package com.tb.m29.user.ui.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tb.m29.user.JobTest;
import com.tb.m29.user.LocalServer;
import com.tb.m29.user.R;
import com.tb.m29.user.ui.active.CouponCenterActivity;
import com.tb.m29.user.ui.home.HomeActivity;
import com.tb.m29.user.ui.product.FullCutUsedActivity;
import com.tb.m29.user.ui.product.GetProductActivity;
import com.tb.m29.user.ui.product.ShoppingCartActivity;
import com.tb.m29.user.ui.webview.PublicWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Cart;

import static com.tb.m29.user.ui.fragment.CartJobsTest.put;
import static com.tb.m29.user.ui.product.ProductJobsTest.BANANA;
import static com.tb.m29.user.ui.product.ProductJobsTest.PORK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 75–79: my coupons, gift codes and gift products, the coupon centre, a full-cut coupon's goods. */
public class CouponJobsTest extends JobTest {

    /** The list row under screen whose view id shows text, or null while none does. */
    private static View row(Activity screen, int id, String text) {
        // Only an exact, whole-text match counts, so a label that merely contains text is not a
        // match.
        View label = find(screen.getWindow().getDecorView(), v -> v.getId() == id && v instanceof TextView
                && ((TextView) v).getText().toString().equals(text));
        // Climbs parent by parent from the label; a missing label or one outside any RecyclerView
        // ends the loop and gives null.
        for (View view = label; view != null && view.getParent() instanceof View; view = (View) view.getParent()) {
            // The view whose parent is the RecyclerView is the item view, so findViewById on it
            // searches just that row.
            if (view.getParent() instanceof RecyclerView) {
                return view;
            }
        }
        // Reached when no label matches or the label sits in no list.
        return null;
    }

    /** The row of text once the screen shows it, scrolling its lists on (past the end: back to the top) meanwhile. */
    private static View awaitRow(Activity screen, int id, String text) throws InterruptedException {
        // Short-circuit evaluation means scrolling runs only while the row is missing; since
        // scrolled always answers false, the wait ends only when the row appears.
        LocalServer.waitFor(() -> row(screen, id, text) != null || scrolled(screen.getWindow().getDecorView()));
        // Looks the row up again, because the lambda's result is only a boolean and the view
        // itself is not kept.
        return row(screen, id, text);
    }

    /**
     * Scrolls every RecyclerView in the tree as a side effect and always returns false, so it can
     * sit in a wait condition without ending the wait.
     */
    private static boolean scrolled(View view) {
        if (view instanceof RecyclerView) {
            // For example, a list 800 pixels high that can still move down scrolls by 400; one
            // already at its end jumps back to position 0, so repeated passes cycle through the
            // whole list.
            if (view.canScrollVertically(1)) {
                view.scrollBy(0, view.getHeight() / 2);
            } else {
                ((RecyclerView) view).scrollToPosition(0);
            }
        }
        // Recurses into every child, so nested lists and lists in other branches are scrolled in
        // the same pass.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scrolled(((ViewGroup) view).getChildAt(i));
        }
        return false;
    }

    /** What view id shows in the row of text, or null while no row shows text. */
    private static String shownIn(Activity screen, int id, String text, int shown) {
        View row = row(screen, id, text);
        // The shown view is looked up only inside that row, so several rows can use the same id.
        return row == null ? null : ((TextView) row.findViewById(shown)).getText().toString();
    }

    private static void awaitShownIn(Activity screen, int id, String text, int shown, String value) throws InterruptedException {
        // value.equals(null) is false, so the wait also covers the time before the row exists.
        LocalServer.waitFor(() -> value.equals(shownIn(screen, id, text, shown)));
    }

    private static void tapIn(Activity screen, int id, String text, int tapped) throws InterruptedException {
        // Lets pending loads and layout finish before the row is looked up, so the tap lands on
        // bound views.
        settle();
        idle();
        // Clears earlier toasts so that a later awaitToast can only match one raised by this tap.
        ShadowToast.reset();
        awaitRow(screen, id, text).findViewById(tapped).performClick();
        // Runs the work posted by the click, such as starting an activity or sending a request.
        idle();
    }

    private static CouponsActivity myCoupons() throws InterruptedException {
        CouponsActivity coupons = open(CouponsActivity.class);
        // Waits for a coupon that this mobile's first tab lists, so the list has loaded before
        // tests look at it.
        awaitRow(coupons, R.id.tv_title, "新人满减券");
        settle();
        return coupons;
    }

    private static void redeem(CouponsActivity coupons, String code, String answer) throws InterruptedException {
        type(coupons, R.id.et_change_code, code);
        ShadowToast.reset();
        // The toast is reset first, so awaitToast below matches this redemption's answer and not
        // the previous one.
        tap(coupons, R.id.tv_change_code);
        awaitToast(answer);
    }

    /** My coupons of mobile, logged in, once it has redeemed code. */
    private static CouponsActivity redeemed(String mobile, String code) throws InterruptedException {
        login(mobile);
        CouponsActivity coupons = myCoupons();
        redeem(coupons, code, "兑换成功");
        return coupons;
    }

    /** The product picker of the fruit gift coupon that mobile redeemed, opened as its coupon's button opens it. */
    private static GetProductActivity fruitGiftPicker(String mobile) throws InterruptedException {
        CouponsActivity coupons = redeemed(mobile, "M29FRUIT");
        tapIn(coupons, R.id.tv_title, "鲜果礼品券", R.id.text_view_new_qu);
        // Opens the picker with the exact intent the button started, so it gets the same extras
        // the app passes.
        Intent pick = started(coupons);
        assertEquals(GetProductActivity.class.getName(), pick.getComponent().getClassName());
        return open(GetProductActivity.class, pick);
    }

    @Test
    public void myCouponsListByStateAndTheirButtonsLeadOn() throws Exception {
        login("13888000101");
        CouponsActivity coupons = myCoupons();
        View first = row(coupons, R.id.tv_title, "新人满减券");
        // Amount and threshold are shown with two decimals, for example a 10 off coupon usable
        // from 50.
        assertEquals("10.00", text(first, R.id.tv_amt));
        assertEquals("满50.00元可用", text(first, R.id.tv_xf));
        assertTrue(row(coupons, R.id.tv_title, "生鲜立减券") != null);
        // A coupon of a different state must not appear under the first tab.
        assertNull(row(coupons, R.id.tv_title, "周末专享券"));

        ((TabLayout) coupons.findViewById(R.id.enhance_tab_view)).getTabAt(2).view.performClick();
        awaitRow(coupons, R.id.tv_title, "周末专享券");
        assertNull(row(coupons, R.id.tv_title, "新人满减券"));
        assertFalse(shown(coupons, R.id.rl_change_code));

        tap(coupons, R.id.iv_coupons_advert);
        assertEquals(CouponCenterActivity.class.getName(), started(coupons).getComponent().getClassName());
        ((TabLayout) coupons.findViewById(R.id.enhance_tab_view)).getTabAt(0).view.performClick();
        tapIn(coupons, R.id.tv_title, "新人满减券", R.id.text_view);
        assertEquals(HomeActivity.class.getName(), started(coupons).getComponent().getClassName());
    }

    @Test
    public void aGiftCodeAddsItsCouponUnderUnused() throws Exception {
        CouponsActivity coupons = redeemed("13888000102", "M29SAVE4");
        assertEquals("4.00", text(awaitRow(coupons, R.id.tv_title, "兑换满20减4元券"), R.id.tv_amt));
    }

    @Test
    public void aCodeIsRedeemedOnceAnUnknownOneIsRefusedAndNoneIsNotSent() throws Exception {
        login("13888000103");
        CouponsActivity coupons = myCoupons();
        // Drops any form already recorded for the exchange path, so the check below shows that
        // tapping with an empty code posted nothing.
        LocalServer.FORMS.remove("m29user/coupon/usercodeExchange");
        tap(coupons, R.id.tv_change_code);
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        assertFalse(LocalServer.FORMS.containsKey("m29user/coupon/usercodeExchange"));
        redeem(coupons, "M29NONE", "兑换码不存在");
        // The same code succeeds once and is refused on the second try with a different message
        // than an unknown code.
        redeem(coupons, "M29SAVE4", "兑换成功");
        redeem(coupons, "M29SAVE4", "该兑换码已兑换过");
    }

    @Test
    public void aSinglePortionGiftGoesToTheCartFree() throws Exception {
        CouponsActivity coupons = redeemed("13888000104", "M29EGG");
        // A single-portion gift is tagged as such in the threshold field.
        assertEquals("单份", text(awaitRow(coupons, R.id.tv_title, "土鸡蛋礼品券"), R.id.tv_xf));
        tapIn(coupons, R.id.tv_title, "土鸡蛋礼品券", R.id.text_view_new_qu);
        // Its button goes straight to the cart and finishes the coupon list instead of opening a
        // picker.
        Intent cart = awaitStarted(coupons);
        assertEquals(ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
        assertTrue(coupons.isFinishing());

        ShoppingCartActivity screen = open(ShoppingCartActivity.class, cart);
        awaitRow(screen, R.id.tv_content, "散养土鸡蛋");
        assertEquals("土鸡蛋礼品券", text(screen, R.id.lp_tv));
        // The gift line costs nothing, so the cart total settles at zero.
        LocalServer.waitFor(() -> text(screen, R.id.tv_money).equals("0.00"));
    }

    @Test
    public void aGiftProductPickedGoesToTheCartAndHome() throws Exception {
        GetProductActivity picker = fruitGiftPicker("13888000105");
        assertEquals("免费领取", text(awaitRow(picker, R.id.tv_name, "海南香蕉"), R.id.tv_get));
        tapIn(picker, R.id.tv_name, "海南香蕉", R.id.tv_get);
        assertEquals(HomeActivity.class.getName(), awaitStarted(picker).getComponent().getClassName());
        assertTrue(picker.isFinishing());
        // Checks the server's cart for this member directly: the line carrying gift data must be
        // the banana and name the coupon.
        Cart.Line gift = LocalServer.SHOP.cart.lines(member("13888000105")).values().stream()
                .filter(line -> line.gift != null).findFirst().get();
        assertEquals(BANANA, gift.barcode);
        assertEquals("鲜果礼品券", gift.gift.get("ACT_NAME").getAsString());
    }

    @Test
    public void aGiftCouponGivesOneProductInStockOnce() throws Exception {
        GetProductActivity picker = fruitGiftPicker("13888000106");
        // A product out of stock is refused with a sold-out toast and does not use up the coupon.
        tapIn(picker, R.id.tv_name, "新西兰佳沛金奇异果", R.id.tv_get);
        awaitToast("商品已售罄");
        tapIn(picker, R.id.tv_name, "海南香蕉", R.id.tv_get);
        awaitStarted(picker);

        // A second picker opened from the first picker's intent shows the banana as already
        // claimed and refuses any further product.
        GetProductActivity again = open(GetProductActivity.class, picker.getIntent());
        assertEquals("已领取", text(awaitRow(again, R.id.tv_name, "海南香蕉"), R.id.tv_get));
        tapIn(again, R.id.tv_name, "烟台红富士苹果", R.id.tv_get);
        awaitToast("优惠券已使用");
    }

    @Test
    public void aCouponClaimedInTheCentreShowsUnderUnused() throws Exception {
        login("13888000107");
        CouponCenterActivity centre = open(CouponCenterActivity.class);
        View offer = awaitRow(centre, R.id.tv_ghq, "满29减5元券");
        assertEquals("满29.00元可用", text(offer, R.id.tv_mky));
        assertEquals("领取", text(offer, R.id.tv_lq));
        // Waits until the countdown has been filled in, so the list has fully bound.
        LocalServer.waitFor(() -> text(centre, R.id.tv_time).startsWith("距离结束"));
        tapIn(centre, R.id.tv_ghq, "满29减5元券", R.id.tv_lq);
        awaitToast("领取成功！");
        // After a successful claim, the offer's button label changes from claim to use.
        awaitShownIn(centre, R.id.tv_ghq, "满29减5元券", R.id.tv_lq, "去使用");

        tapIn(centre, R.id.item_product_name, "粮油满60减6元", R.id.tv_lq);
        awaitShownIn(centre, R.id.item_product_name, "粮油满60减6元", R.id.tv_lq, "去使用");
        // Tapping a coupon already claimed opens its goods list; the extras carry money in cents,
        // so 6000 and 600 mean spend 60.00 to get 6.00 off.
        tapIn(centre, R.id.item_product_name, "粮油满60减6元", R.id.tv_lq);
        Intent goods = started(centre);
        assertEquals(FullCutUsedActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("Q203", goods.getStringExtra("actCutId"));
        assertEquals("6000", goods.getStringExtra("actFullMoney"));
        assertEquals("600", goods.getStringExtra("actCutMoney"));

        CouponsActivity coupons = myCoupons();
        awaitRow(coupons, R.id.tv_title, "满29减5元券");
        awaitRow(coupons, R.id.tv_title, "粮油满60减6元");
    }

    @Test
    public void theCentresCountdownsStopWhenItCloses() throws Exception {
        login("13888000111");
        // The activity is driven through its controller so that it can be paused, stopped and
        // destroyed explicitly below.
        ActivityController<CouponCenterActivity> screen = kept(Robolectric.buildActivity(CouponCenterActivity.class).setup());
        LocalServer.waitFor(() -> screen.get().findViewById(R.id.tv_time) != null);
        // The view is kept, so its text can still be read after the activity is destroyed.
        TextView time = screen.get().findViewById(R.id.tv_time);
        LocalServer.waitFor(() -> time.getText().toString().startsWith("距离结束"));
        screen.pause().stop().destroy();
        String shown = time.getText().toString();
        // Runs three seconds of main-looper time; if a countdown still ticked after destroy, the
        // text would change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, time.getText().toString());
    }

    @Test
    public void claimsStopAtTheLimitAndAClaimFromAStaleListIsRefused() throws Exception {
        login("13888000108");
        CouponCenterActivity centre = open(CouponCenterActivity.class);
        tapIn(centre, R.id.tv_ghq, "满59减10元券", R.id.tv_lq);
        awaitToast("领取成功！");
        settle();
        // One claim does not reach this offer's limit, so it is still claimable; the second claim
        // reaches the limit and the label changes.
        assertEquals("领取", shownIn(centre, R.id.tv_ghq, "满59减10元券", R.id.tv_lq));
        tapIn(centre, R.id.tv_ghq, "满59减10元券", R.id.tv_lq);
        awaitShownIn(centre, R.id.tv_ghq, "满59减10元券", R.id.tv_lq, "去使用");

        // A second centre screen is opened before the claim below, so its list still offers the
        // coupon.
        CouponCenterActivity stale = open(CouponCenterActivity.class);
        awaitRow(stale, R.id.item_product_name, "鲜果满30减5元");
        assertEquals(2, ((RecyclerView) centre.findViewById(R.id.zx_yhq_recycler)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) centre.findViewById(R.id.zx_yhq_bottom_recycler)).getAdapter().getItemCount());
        // Claims from the first screen, so that the later tap on the stale screen asks the server
        // for a coupon already taken.
        tapIn(centre, R.id.item_product_name, "鲜果满30减5元", R.id.tv_lq);
        awaitToast("领取成功！");
        awaitShownIn(centre, R.id.item_product_name, "鲜果满30减5元", R.id.tv_lq, "去使用");
        tapIn(stale, R.id.item_product_name, "鲜果满30减5元", R.id.tv_lq);
        awaitToast("您已领取过该优惠券");

        // Switching the category tab replaces the listed coupons and hides the bottom list.
        find(centre.findViewById(R.id.magic_indicator), v -> v instanceof TextView
                && ((TextView) v).getText().toString().equals("肉禽专享")).performClick();
        LocalServer.waitFor(() -> row(centre, R.id.item_product_name, "鲜果满30减5元") == null);
        awaitRow(centre, R.id.item_product_name, "肉禽满50减8元");
        assertFalse(centre.findViewById(R.id.zx_yhq_bottom_recycler).isShown());
    }

    @Test
    public void theFullCutCouponsGoodsCountTowardItsThreshold() throws Exception {
        login("13888000110");
        // Puts pork in the cart before opening; it does not count toward this coupon, so the
        // shortfall starts at the full 30.00.
        put("13888000110", PORK, 1);
        // Extras are in cents: 3000 and 500 give spend 30.00 to get 5.00 off.
        FullCutUsedActivity goods = open(FullCutUsedActivity.class, new Intent().putExtra("actCutId", "Q201")
                .putExtra("actCutName", "鲜果满30减5元").putExtra("actFullMoney", "3000").putExtra("actCutMoney", "500"));
        assertEquals("满30.00减5.00", text(goods, R.id.tv_title));
        awaitRow(goods, R.id.tv_title, "智利车厘子JJ级");
        LocalServer.waitFor(() -> text(goods, R.id.tv_amt).equals("30.00元"));

        tapIn(goods, R.id.tv_title, "智利车厘子JJ级", R.id.iv_add);
        // One cherry item covers the threshold, so the shortfall drops to 0.
        LocalServer.waitFor(() -> text(goods, R.id.tv_amt).equals("0元"));
        tapIn(goods, R.id.tv_title, "智利车厘子JJ级", R.id.iv_del);
        LocalServer.waitFor(() -> text(goods, R.id.tv_amt).equals("30.00元"));
        tapIn(goods, R.id.tv_title, "海南香蕉", R.id.iv_add);
        // A banana lowers the shortfall from 30.00 to 23.10, so it counts 6.90 toward the
        // threshold.
        LocalServer.waitFor(() -> text(goods, R.id.tv_amt).equals("23.10元"));

        // After tapping lin1, the banana row is at adapter position 0.
        tap(goods, R.id.lin1);
        settle();
        idle();
        assertEquals(0, ((RecyclerView) goods.findViewById(R.id.rec_view)).getChildAdapterPosition(awaitRow(goods, R.id.tv_title, "海南香蕉")));
        // The rules button opens the web view with the coupon-rules page.
        tap(goods, R.id.tv_right);
        Intent rules = awaitStarted(goods);
        assertEquals(PublicWebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("http://files.mall.example/bpmposfile/h5/coupon_rule.html", rules.getStringExtra("url"));
    }
}
