/*
 * Drives the promotion pages end to end against LocalServer. Each test logs a member in and opens
 * a page with its activity id. It waits for the server's answers to fill the lists, then presses
 * steppers or add buttons. It checks both the totals the page shows and the cart that
 * LocalServer.SHOP keeps for that member. The helpers find a list row by its label, tap either end
 * of a cart stepper with a synthetic touch, and send a share through a chosen channel of the share
 * sheet. The gift tests build the new member dialog directly on a bare activity; the last tests
 * cover an unknown activity id and a visitor who is not logged in.
 */
package com.tb.m29.user.ui.active;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tb.m29.user.JobTest;
import com.tb.m29.user.LocalServer;
import com.tb.m29.user.R;
import com.tb.m29.user.mvp.model.FlashListBean;
import com.tb.m29.user.mvp.model.MjProductBean;
import com.tb.m29.user.mvp.model.OnePayProBean;
import com.tb.m29.user.mvp.model.bean.MjNewProductBean;
import com.tb.m29.user.ui.dialog.HomeNewPeopleDialog;
import com.tb.m29.user.ui.login.LoginActivity;
import com.tb.m29.user.ui.product.FullCutActActivity;
import com.tb.m29.user.ui.product.FullcutSheetActivity;
import com.tb.m29.user.ui.product.ShoppingCartActivity;
import com.tb.m29.user.widget.carplus.AnimShopButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 102–108: the activity pages (flash sale, presale, typed, full-cut, full-cut sheet, shopkeeper's
 * picks) and the one-yuan gift.
 */
public class ActivityPagesJobsTest extends JobTest {
    /**
     * Product barcodes as the local shop knows them; cart quantities are looked up by barcode.
     */
    private static final String SHRIMP = "6904000000025";
    private static final String YAM = "6902000000133";
    private static final String PAK_CHOI = "6902000000119";
    private static final String LETTUCE = "6902000000096";

    /** The list row under root that shows name in the view id, or null. */
    private static View row(View root, int id, String name) {
        // The match is cast to TextView, so id must belong to text views. When no view shows name,
        // null comes back and the loop below is skipped.
        View label = find(root, v -> v.getId() == id && ((TextView) v).getText().toString().equals(name));
        // Climbs the parents until the parent is the RecyclerView, so the view returned is the row
        // item itself and its other child views can be found from it.
        while (label != null && !(label.getParent() instanceof RecyclerView)) {
            label = (View) label.getParent();
        }
        return label;
    }

    private static View awaitRow(Activity screen, int id, String name) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        // row is evaluated twice: in the poll, until the server's answer has drawn the row, and
        // once more to obtain the view to return.
        LocalServer.waitFor(() -> row(root, id, name) != null);
        return row(root, id, name);
    }

    /** A tap on the plus (or minus) end of a cart stepper. */
    private static void press(View button, boolean plus) {
        // A single ACTION_UP event with down time and event time both now, vertically centred. It
        // lands 2 px inside the right edge for plus or 2 px inside the left edge for minus; no
        // ACTION_DOWN is sent before it.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                plus ? button.getWidth() - 2 : 2, button.getHeight() / 2f, 0));
        idle();
    }

    /** Shares the page's poster through channel of the share sheet: the request reaches the WeChat SDK. */
    private static void share(Activity screen, int channel) throws InterruptedException {
        // The log is cleared first, so the sendReq check below only sees entries written by this
        // share.
        ShadowLog.clear();
        tap(screen, R.id.iv_right);
        // The poll requires the newest dialog to be showing and to contain the channel view, so
        // the click is not made on an older dialog or before the sheet is up.
        LocalServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(channel) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(channel).performClick();
        idle();
        assertFalse(sheet.isShowing());
        // The share counts as sent when the sheet has closed and any log message contains
        // "sendReq".
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("sendReq")));
    }

    private static String yuan(String fen) {
        // Fen to yuan: "1290" moves two places left to 12.90. toPlainString keeps a large amount
        // from being written in exponent form.
        return new BigDecimal(fen).movePointLeft(2).toPlainString();
    }

    @Test
    public void theFlashSaleCountsDownItsSlotSellsAtTheSlotsPriceAndShares() throws Exception {
        login("13888500001");
        FlashTimeActivity flash = open(FlashTimeActivity.class, new Intent().putExtra("ACT_SUB_ID", "XS001"));
        RecyclerView list = flash.findViewById(R.id.rec_flash);
        LocalServer.waitFor(() -> list.getChildCount() > 0 && ((RecyclerView) flash.findViewById(R.id.rec_flash_time)).getChildCount() > 0);
        assertEquals("离本场结束", text(flash, R.id.tvh));
        // Seconds left from now until the first slot's INTERVALEND, which is parsed as
        // yyyyMMddHHmmss in local time.
        long left = Duration.between(LocalDateTime.now(), LocalDateTime.parse(flash.getListDate().get(0).getINTERVALEND(),
                DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))).getSeconds();
        long shown = Long.parseLong(text(flash, R.id.tv_hh)) * 3600 + Long.parseLong(text(flash, R.id.tv_mm)) * 60
                + Long.parseLong(text(flash, R.id.tv_ss));
        // The hh, mm and ss fields are summed to seconds, e.g. 01:02:03 is 3723. They may differ
        // from the computed remainder by at most 3 s, which covers the time spent loading.
        assertTrue(shown + " against " + left, Math.abs(shown - left) <= 3);

        FlashListBean.RSPDATA.LIST first = flash.getAdapter().getData().get(0);
        // One plus on the first row's stepper. The footer then shows one item, priced at that
        // product's activity price converted from fen.
        press(list.getChildAt(0).findViewById(R.id.addDelView1), true);
        LocalServer.waitFor(() -> "1".equals(text(flash, R.id.tv_num)));
        assertEquals(yuan(first.getProductActivityPrice()), text(flash, R.id.tv_amt));
        assertEquals(1, LocalServer.SHOP.cart.quantity(member("13888500001"), first.getPRODUCTBARCODE()));

        share(flash, R.id.lin_wxfriend);
        ((RecyclerView) flash.findViewById(R.id.rec_flash_time)).getChildAt(1).performClick();
        // After the second time slot is tapped, the header must read "离本场开始" and the list must
        // reload, which is seen as the first row's barcode changing.
        LocalServer.waitFor(() -> "离本场开始".equals(text(flash, R.id.tvh)) && !first.getPRODUCTBARCODE()
                .equals(flash.getAdapter().getData().get(0).getPRODUCTBARCODE()));
    }

    @Test
    public void thePresaleShowsItsPicturesAndSectionsSellsAtThePresalePriceAndShares() throws Exception {
        login("13888500002");
        TimeKillActiveActivity presale = open(TimeKillActiveActivity.class, new Intent().putExtra("ACT_SUB_ID", "MS001"));
        RecyclerView pictures = presale.findViewById(R.id.rv_time_kill);
        // Both conditions must hold: two section tabs and two pictures. The product list is then
        // checked to have been laid out with a height.
        LocalServer.waitFor(() -> ((TabLayout) presale.findViewById(R.id.tab_layout)).getTabCount() == 2 && pictures.getChildCount() == 2);
        assertEquals("山野预售", text(presale, R.id.tv_title));
        assertTrue(presale.findViewById(R.id.rec_view).getHeight() > 0);
        View yam = awaitRow(presale, R.id.tv_goods_name, "铁棍山药");
        assertEquals("12.90", text(yam, R.id.tv_xj));

        yam.findViewById(R.id.iv_add_cart).performClick();
        // The row is looked up again on each poll, so the check reads whichever view currently
        // shows the yam.
        LocalServer.waitFor(() -> "1".equals(text(row(presale.getWindow().getDecorView(), R.id.tv_goods_name, "铁棍山药"), R.id.tv_car_num)));
        assertEquals(1, LocalServer.SHOP.cart.quantity(member("13888500002"), YAM));
        ShoppingCartActivity cart = open(ShoppingCartActivity.class);
        LocalServer.waitFor(() -> text(cart, R.id.tv_money).equals("12.90") && cart.findViewById(R.id.ms_time) != null);
        // The cart screen shows the presale total 12.90 and an ms_time field reading "2天".
        assertEquals("2天", text(cart, R.id.ms_time));

        // The first picture leads to the flash sale: the intent the presale started names
        // FlashTimeActivity with ACT_SUB_ID XS001.
        pictures.getChildAt(0).findViewById(R.id.iv_to_active).performClick();
        Intent flash = started(presale);
        assertEquals(FlashTimeActivity.class.getName(), flash.getComponent().getClassName());
        assertEquals("XS001", flash.getStringExtra("ACT_SUB_ID"));

        share(presale, R.id.ll_hy);
    }

    @Test
    public void aTypedActivityListsItsTagsAndItsCartTotalTakesTheFullCut() throws Exception {
        login("13888500003");
        ActiveTypePayActivity page = open(ActiveTypePayActivity.class, new Intent().putExtra("ACT_SUB_ID", "TH003"));
        // The stepper is taken from the shrimp row once the TH003 list has loaded.
        AnimShopButton shrimp = awaitRow(page, R.id.tv_name, "鲜活基围虾").findViewById(R.id.addDelView);
        assertEquals("水产海鲜", text(page, R.id.tv_title));
        assertEquals("水产", ((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(0).getText().toString());

        press(shrimp, true);
        // One shrimp costs ￥39.90; two show ￥74.80 rather than 79.80, so the 5.00 full cut is
        // taken; one press of minus returns the total to ￥39.90.
        LocalServer.waitFor(() -> "￥39.90".equals(text(page, R.id.tv_amt)) && shrimp.getCount() == 1);
        press(shrimp, true);
        LocalServer.waitFor(() -> "￥74.80".equals(text(page, R.id.tv_amt)));
        assertEquals("2", text(page, R.id.tv_num));
        press(shrimp, false);
        LocalServer.waitFor(() -> "￥39.90".equals(text(page, R.id.tv_amt)));
        assertEquals(1, LocalServer.SHOP.cart.quantity(member("13888500003"), SHRIMP));

        share(page, R.id.ll_wechat);
    }

    @Test
    public void theFullCutPageTellsWhatIsMissingForEachTier() throws Exception {
        login("13888500004");
        FullCutActActivity page = open(FullCutActActivity.class, new Intent().putExtra("actMjId", "MJ001"));
        awaitRow(page, R.id.tv_item_new_product_name, "黑猪五花肉");
        assertEquals("生鲜满减", text(page, R.id.tv_title_name1));
        tap(page, R.id.lin1);
        // Each tap on lin1 reorders the list. The first tap puts 精品猪里脊 first; the second gives the
        // five names in the order listed below.
        LocalServer.waitFor(() -> "精品猪里脊".equals(page.getAdapterR().getData().get(0).getPRODUCTNAME()));
        tap(page, R.id.lin1);
        LocalServer.waitFor(() -> page.getAdapterR().getData().stream().map(MjNewProductBean.RSPDATA.PROLIST::getPRODUCTNAME)
                .collect(Collectors.toList()).equals(List.of("三黄鸡", "鲜活基围虾", "鲜活鲈鱼", "黑猪五花肉", "精品猪里脊")));

        // Per round: the missing-amount text, the saving, and the cart total after that many
        // shrimp. With 1 shrimp, 39.90 + 10.10 reaches the 50.00 tier. With 2, 79.80 − 5.00 =
        // 74.80, and 20.20 more reaches 100.00. With 3, 119.70 − 12.00 = 107.70.
        String[][] tiers = {{"再购10.10元", "即可优惠5.00元", "39.90"}, {"已满50.00元再购20.20元", "即可优惠12.00元", "74.80"},
                {"已满100.00元", "即可优惠12.00元", "107.70"}};
        for (String[] tier : tiers) {
            // The row is fetched again each round, since the list may have been redrawn after the
            // previous add.
            awaitRow(page, R.id.tv_item_new_product_name, "鲜活基围虾").findViewById(R.id.iv_add).performClick();
            idle();
            LocalServer.waitFor(() -> tier[0].equals(text(page, R.id.tv_amt)) && tier[2].equals(text(page, R.id.tv_car_money)));
            assertEquals(tier[1], text(page, R.id.tv_ljamt));
        }
        // Three rounds of add leave three shrimp in the member's cart.
        assertEquals(3, LocalServer.SHOP.cart.quantity(member("13888500004"), SHRIMP));
    }

    @Test
    public void theFullCutSheetListsTheActivitysProductsAndItsCartSavings() throws Exception {
        login("13888500005");
        FullcutSheetActivity sheet = open(FullcutSheetActivity.class, new Intent().putExtra("ACT_SUB_ID", "MJ001"));
        LocalServer.waitFor(() -> "肉禽水产凑单".equals(text(sheet, R.id.tv_title)));
        tap(sheet, R.id.lin2);
        LocalServer.waitFor(() -> sheet.getAdapterR().getData().stream().map(MjProductBean.RSPDATA.PRODUCTLIST::getPRODUCTNAME)
                .collect(Collectors.toList()).equals(List.of("三黄鸡", "鲜活基围虾", "黑猪五花肉", "精品猪里脊", "鲜活鲈鱼")));

        // Two adds give ￥39.90 and then ￥74.80, and the sheet shows the 5.00 saving.
        for (String total : new String[]{"￥39.90", "￥74.80"}) {
            awaitRow(sheet, R.id.tv_pro_title, "鲜活基围虾").findViewById(R.id.iv_add).performClick();
            idle();
            LocalServer.waitFor(() -> total.equals(text(sheet, R.id.tv_amt)));
        }
        assertEquals("2", text(sheet, R.id.tv_num));
        assertEquals("立减5.00元", text(sheet, R.id.tv_ljamt));

        tap(sheet, R.id.iv_full);
        // iv_full opens the typed activity page with the same id, MJ001.
        Intent typed = started(sheet);
        assertEquals(ActiveTypePayActivity.class.getName(), typed.getComponent().getClassName());
        assertEquals("MJ001", typed.getStringExtra("ACT_SUB_ID"));
    }

    @Test
    public void theShopkeepersPicksListTheActivitysProductsAndAddToTheCart() throws Exception {
        login("13888500006");
        ShopkeeperRecommendActivity picks = open(ShopkeeperRecommendActivity.class, new Intent().putExtra("ACT_SUB_ID", "ZG001"));
        View apple = awaitRow(picks, R.id.item_product_name, "烟台红富士苹果");
        // The picks list holds seven products once loaded.
        assertEquals(7, picks.getAdapter().getData().size());
        press(apple.findViewById(R.id.addDelView), true);
        LocalServer.waitFor(() -> "￥9.90".equals(text(picks, R.id.tv_amt)));
        assertEquals("1", text(picks, R.id.tv_num));
    }

    /** The new member's gifts as Home lists them (getoneyuanActivityList) for its dialog. */
    private static ArrayList<OnePayProBean.RSPDATA.LIST> gifts() {
        ArrayList<OnePayProBean.RSPDATA.LIST> gifts = new ArrayList<>();
        // Each gift is made with activity YY001, its own sub id and the second string of its pair;
        // the other constructor arguments are the same for all three.
        for (String[] gift : new String[][]{{"YY001-1", "250"}, {"YY001-2", "300"}, {"YY001-3", "450"}}) {
            gifts.add(new OnePayProBean.RSPDATA.LIST("YY001", gift[0], "", gift[1], "1", ""));
        }
        return gifts;
    }

    private static HomeNewPeopleDialog giftDialog() {
        // A bare AppCompatActivity hosts the dialog, so no real Home screen is needed.
        HomeNewPeopleDialog dialog = new HomeNewPeopleDialog(open(AppCompatActivity.class), gifts(), "", "100");
        dialog.show();
        idle();
        return dialog;
    }

    /**
     * row is a child index of the dialog's list, so that row must already be laid out when this is
     * called.
     */
    private static void join(Dialog dialog, int row) {
        ((RecyclerView) dialog.findViewById(R.id.rec_view)).getChildAt(row).findViewById(R.id.tv_join).performClick();
        idle();
    }

    @Test
    public void aOneYuanGiftGoesToTheCartAtOneYuanAndAnotherTakesItsPlace() throws Exception {
        login("13888500007");
        HomeNewPeopleDialog dialog = giftDialog();
        // Joining row 1 puts one pak choi in the cart, and the member's payable sum is 100, the
        // one-yuan price.
        join(dialog, 1);
        awaitToast("已加入购物车");
        assertEquals(1, LocalServer.SHOP.cart.quantity(member("13888500007"), PAK_CHOI));
        assertEquals(100, LocalServer.SHOP.cart.sum(member("13888500007")).pay());

        // Joining row 2 replaces the gift: one lettuce, no pak choi, payable still 100.
        join(dialog, 2);
        LocalServer.waitFor(() -> LocalServer.SHOP.cart.quantity(member("13888500007"), LETTUCE) == 1);
        assertEquals(0, LocalServer.SHOP.cart.quantity(member("13888500007"), PAK_CHOI));
        assertEquals(100, LocalServer.SHOP.cart.sum(member("13888500007")).pay());
    }

    @Test
    public void aSoldOutGiftIsRefused() throws Exception {
        login("13888500008");
        // The product's JsonObject is changed in place in the shared shop. finally sets
        // PURCHASE_STOCK back to 90, so later tests still find stock.
        JsonObject lettuce = LocalServer.SHOP.products.product(LETTUCE);
        lettuce.addProperty("PURCHASE_STOCK", "0");
        try {
            join(giftDialog(), 2);
            awaitToast("商品已售罄");
            assertEquals(0, LocalServer.SHOP.cart.quantity(member("13888500008"), LETTUCE));
        } finally {
            lettuce.addProperty("PURCHASE_STOCK", "90");
        }
    }

    @Test
    public void anActivityThatIsNotThereLeavesItsPageEmptyWithTheServersMessage() throws Exception {
        // No member is logged in. For id NONE the typed page ends showing its no-data image.
        ActiveTypePayActivity typed = open(ActiveTypePayActivity.class, new Intent().putExtra("ACT_SUB_ID", "NONE"));
        LocalServer.waitFor(() -> shown(typed, R.id.iv_nodata));
        TimeKillActiveActivity presale = open(TimeKillActiveActivity.class, new Intent().putExtra("ACT_SUB_ID", "XS001"));
        awaitToast("活动不存在或已结束");
        // settle lets remaining work finish before checking that the picture list stayed hidden.
        settle();
        assertFalse(shown(presale, R.id.rv_time_kill));
        // Toasts are reset so the next awaitToast cannot match the presale's toast.
        ShadowToast.reset();
        // ZG001 names the shopkeeper's picks; the full-cut page answers it with the same not-found
        // message.
        open(FullCutActActivity.class, new Intent().putExtra("actMjId", "ZG001"));
        awaitToast("活动不存在或已结束");
    }

    @Test
    public void aVisitorIsSentToLoginToAddOrShare() throws Exception {
        ActiveTypePayActivity typed = open(ActiveTypePayActivity.class, new Intent().putExtra("ACT_SUB_ID", "TH003"));
        press(awaitRow(typed, R.id.tv_name, "鲜活基围虾").findViewById(R.id.addDelView), true);
        // Without a login, both a plus on the stepper and the share button start LoginActivity.
        assertEquals(LoginActivity.class.getName(), started(typed).getComponent().getClassName());
        tap(typed, R.id.iv_right);
        assertEquals(LoginActivity.class.getName(), started(typed).getComponent().getClassName());
    }
}
