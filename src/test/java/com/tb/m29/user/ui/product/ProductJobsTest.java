/*
 * Drives the product detail screen through Robolectric against LocalServer and checks both what
 * the views show and what the server's cart records. Each test opens the screen for one barcode
 * through product(), then taps views and waits with LocalServer.waitFor, because server answers
 * arrive asynchronously. Tests that change a cart first log in with their own phone number, so
 * quantity and reminder checks on LocalServer.SHOP.cart see only that member's lines.
 */
package com.tb.m29.user.ui.product;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tb.m29.user.JobTest;
import com.tb.m29.user.LocalServer;
import com.tb.m29.user.R;
import com.tb.m29.user.mvp.model.LikeProductListBean;
import com.tb.m29.user.ui.dialog.SelectNormsDialog;
import com.tb.m29.user.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 31–36: a product's details, adding it with its processing option, similar products, the arrival reminder, the share poster and the jumps. */
public class ProductJobsTest extends JobTest {
    /** Products of the catalogue (shop.json) that the product and cart tests use. */
    public static final String APPLE = "6901000000011";
    public static final String BANANA = "6901000000028";
    public static final String GRAPE = "6901000000035";
    public static final String KIWI = "6901000000059";
    public static final String MUSHROOM = "6902000000058";
    public static final String PORK = "6903000000019";
    public static final String EGGS = "6903000000033";
    public static final String FISH = "6904000000018";
    public static final String SOY = "6905000000048";

    /**
     * Puts the barcode in the "id" extra and blocks until tv_name has text, so callers can read
     * the detail fields at once. A product the server refuses never fills the name, which is why
     * the off-shelf case calls open directly.
     */
    static ProductInfoActivity product(String barcode) throws InterruptedException {
        ProductInfoActivity screen = open(ProductInfoActivity.class, new Intent().putExtra("id", barcode));
        LocalServer.waitFor(() -> !text(screen, R.id.tv_name).isEmpty());
        return screen;
    }

    @Test
    public void theDetailsShowTheCataloguesProduct() throws Exception {
        ProductInfoActivity screen = product(APPLE);
        assertEquals("烟台红富士苹果", text(screen, R.id.tv_name));
        assertEquals("9.90", text(screen, R.id.tv_xj));
        assertEquals("￥12.90", text(screen, R.id.tv_yj));
        assertEquals("脆甜多汁，果径80mm以上", text(screen, R.id.tv_subinfo));
        assertEquals(" 500g", text(screen, R.id.tv_dw));
        assertEquals(" 山东烟台", text(screen, R.id.tv_loc));
        assertEquals("产地直采", text(screen, R.id.tv_falg));
        assertEquals("当季新鲜", text(screen, R.id.tv_falg1));
        // rel_gocar must be visible even without a login, as it is the add or remind button.
        assertTrue(shown(screen, R.id.rel_gocar));
    }

    @Test
    public void addingWithItsProcessingOptionsThenOneMoreAndOneLess() throws Exception {
        login("13811000001");
        ProductInfoActivity screen = product(FISH);
        tap(screen, R.id.rel_gocar);
        SelectNormsDialog dialog = (SelectNormsDialog) ShadowDialog.getLatestDialog();
        // With only this first option chosen, confirm is refused with a toast and nothing is
        // added; after the second option is chosen it goes through.
        tapTag(dialog, "宰杀清洗");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择处理方式", toast());
        tapTag(dialog, "去鳞");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // A tv_number of "1" is the sign that the server accepted the add, since waitFor only
        // watches the view.
        LocalServer.waitFor(() -> text(screen, R.id.tv_number).equals("1"));
        assertFalse(dialog.isShowing());
        // The chosen options reach the cart line's clfs joined by a comma, in the order they were
        // tapped.
        assertEquals("宰杀清洗,去鳞", LocalServer.SHOP.cart.lines(member("13811000001")).get(FISH).clfs);

        tap(screen, R.id.tv_jia);
        // One tap on tv_jia raises both tv_number and tv_num, so the wait checks that each reads
        // "2".
        LocalServer.waitFor(() -> text(screen, R.id.tv_number).equals("2") && text(screen, R.id.tv_num).equals("2"));
        tap(screen, R.id.tv_jian);
        LocalServer.waitFor(() -> text(screen, R.id.tv_number).equals("1"));
        assertEquals(1, LocalServer.SHOP.cart.quantity(member("13811000001"), FISH));
    }

    /**
     * Clicks the first TextView under the dialog's decor view whose text equals name, then idle()
     * runs the main looper so the selection is applied before the next tap or confirm.
     */
    private static void tapTag(Dialog dialog, String name) {
        find(dialog.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(name)).performClick();
        idle();
    }

    @Test
    public void similarProductsAreTheOthersOnTheShelfInItsCategory() throws Exception {
        ProductInfoActivity screen = product(MUSHROOM);
        // lin_xs is waited for because the similar-products request returns after the details have
        // loaded.
        LocalServer.waitFor(() -> shown(screen, R.id.lin_xs));
        List<String> names = screen.getAdapterLike().getData().stream()
                .map(LikeProductListBean.RSPDATA.PROLIST::getPRODUCTNAME).collect(Collectors.toList());
        // The mushroom itself is left out of its own similar list, leaving one name.
        assertEquals(List.of("白玉菇"), names);
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rec_pro)).getAdapter().getItemCount());
    }

    @Test
    public void anOutOfStockProductTakesAnArrivalReminderAndGivesItBack() throws Exception {
        login("13811000002");
        ProductInfoActivity screen = product(KIWI);
        // An out-of-stock product's add button carries the reminder label instead.
        assertEquals("到货提醒", text(screen, R.id.tv_joincar));
        tap(screen, R.id.rel_gocar);
        LocalServer.waitFor(() -> text(screen, R.id.tv_joincar).equals("已订阅"));
        assertNotNull(LocalServer.SHOP.cart.reminder(member("13811000002"), KIWI));
        // Subscribing does not put the product in the cart: the quantity stays 0.
        assertEquals(0, LocalServer.SHOP.cart.quantity(member("13811000002"), KIWI));
        // A freshly opened screen also shows the subscription, so the state is read back from the
        // server, not only kept by the button.
        assertEquals("已订阅", text(product(KIWI), R.id.tv_joincar));

        // A second tap on the same screen cancels the reminder.
        tap(screen, R.id.rel_gocar);
        LocalServer.waitFor(() -> text(screen, R.id.tv_joincar).equals("到货提醒"));
        assertNull(LocalServer.SHOP.cart.reminder(member("13811000002"), KIWI));
    }

    @Test
    public void thePosterGoesToTheWeChatSdk() throws Exception {
        login("13811000003");
        ProductInfoActivity screen = product(APPLE);
        // Clearing the log first means the sendReq check can only match messages logged after the
        // share tap.
        ShadowLog.clear();
        tap(screen, R.id.iv_right);
        // The wait needs both a dialog and the ll_wx view inside it, so an earlier dialog without
        // that view does not end it.
        LocalServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx) != null);
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.ll_wx).performClick();
        idle();
        assertFalse(share.isShowing());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("sendReq")));
    }

    @Test
    public void theFullCutAndTheCartOpenFromTheProduct() throws Exception {
        ProductInfoActivity screen = product(PORK);
        assertEquals("买指定商品满50.00减5.00", text(screen, R.id.tv_mjinfo));
        tap(screen, R.id.rel_mjpro);
        // started(screen) gives the intent of the activity the tap started.
        Intent fullCut = started(screen);
        assertEquals(FullcutSheetActivity.class.getName(), fullCut.getComponent().getClassName());
        assertEquals("MJ001", fullCut.getStringExtra("ACT_SUB_ID"));

        tap(screen, R.id.rel_car);
        // Without a login, rel_car leads to the login screen instead of the cart.
        assertEquals(LoginActivity.class.getName(), started(screen).getComponent().getClassName());
        login("13811000004");
        // The product is reopened after login so a fresh screen reads the new session.
        ProductInfoActivity again = product(PORK);
        tap(again, R.id.rel_car);
        assertEquals(ShoppingCartActivity.class.getName(), started(again).getComponent().getClassName());
    }

    @Test
    public void theServerRefusesAnOffShelfProductAndMoreThanTheLimit() throws Exception {
        // product() is not used here because it would wait for a name that a refused product never
        // shows.
        open(ProductInfoActivity.class, new Intent().putExtra("id", "6902000000065"));
        awaitToast("商品已下架");

        login("13811000005");
        ProductInfoActivity screen = product(EGGS);
        tap(screen, R.id.rel_gocar);
        LocalServer.waitFor(() -> text(screen, R.id.tv_number).equals("1"));
        tap(screen, R.id.tv_jia);
        LocalServer.waitFor(() -> text(screen, R.id.tv_number).equals("2"));
        // Resetting the toasts keeps awaitToast from matching one shown earlier.
        ShadowToast.reset();
        tap(screen, R.id.tv_jia);
        awaitToast("该商品限购2份");
        // The refused third tap changes neither the on-screen count nor the server's quantity.
        assertEquals("2", text(screen, R.id.tv_number));
        assertEquals(2, LocalServer.SHOP.cart.quantity(member("13811000005"), EGGS));
    }
}
