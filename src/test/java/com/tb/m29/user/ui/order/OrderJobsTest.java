/*
 * Drives checkout, order creation, payment and the device rental screens against LocalServer.
 * Server calls made for a member go through body(), which posts a form with the member's TOKEN and
 * returns the parsed REP_BODY. unpaidOrder builds an order that way without any screen, and
 * MyOrderJobsTest reuses it and alert(). Screen tests first prepare the member with shopper(),
 * then open ShoppingOrderActivity through openOrder with the cart read as checkout reads it.
 * Screens opened for a result are entered with opened() and answered with returnResult(), in that
 * order, and tests that change shared catalogue or delivery data restore it in finally.
 */
package com.tb.m29.user.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tb.m29.user.JobTest;
import com.tb.m29.user.LocalServer;
import com.tb.m29.user.R;
import com.tb.m29.user.TBApplication;
import com.tb.m29.user.api.parser.CardParser;
import com.tb.m29.user.api.parser.OrderParser;
import com.tb.m29.user.ui.dialog.CheckSDTimeDialog2;
import com.tb.m29.user.ui.fragment.bean.CardBean;
import com.tb.m29.user.ui.order.bean.OrderDetailsBean;
import com.tb.m29.user.ui.other.OrderCouponsActivity;
import com.tb.m29.user.ui.webview.PublicWebViewActivity;
import com.tb.m29.user.wxapi.WXPayEntryActivity;
import com.tbdata.net.NetUtilsLib;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.Coupons;

import static com.tb.m29.user.ui.fragment.CartJobsTest.put;
import static com.tb.m29.user.ui.product.ProductJobsTest.APPLE;
import static com.tb.m29.user.ui.product.ProductJobsTest.BANANA;
import static com.tb.m29.user.ui.product.ProductJobsTest.SOY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 46–55: confirming an order, its delivery time, remark and coupon, creating and paying it, the payment results and the device rental. */
public class OrderJobsTest extends JobTest {
    /** Gives the member an address at the Wulin store, the default when it is the first. */
    private static void addAddress(String mobile, String name, String plot) {
        // Store S001 is the store openOrder sets on the app user. The form is a mutable copy of
        // the fixed map, and the server's reply is not read.
        Map<String, String> form = new HashMap<>(Map.of("TOKEN", member(mobile).token, "ADDR_SSTOREID", "S001",
                "LATITUDE", "30.2700", "LONGITUDE", "120.1650", "SHIP_NAME", name, "SHIP_GENDER", "01",
                "SHIP_MOBILE", mobile, "SHIP_PLOT", plot, "SHIP_SHOUSENUMBER", "1幢101", "ADDRESS_TYPE", "01"));
        LocalServer.SHOP.reply("m29user/mer/addMerShipAddrs", form);
    }

    /** The REP_BODY the server answers the member to a form posted to path. */
    private static JsonObject body(String mobile, String path, String... form) {
        // form is read as name and value pairs, so it must have an even length, and a pair named
        // TOKEN would replace the member's token. The reply bytes are decoded as UTF-8 before
        // parsing.
        Map<String, String> fields = new HashMap<>(Map.of("TOKEN", member(mobile).token));
        for (int i = 0; i < form.length; i += 2) {
            fields.put(form[i], form[i + 1]);
        }
        return JsonParser.parseString(new String(LocalServer.SHOP.reply(path, fields), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("REP_BODY");
    }

    /** The cart as the cart screen reads it and hands it to checkout. */
    private static CardBean cartOf(String mobile) {
        // CardParser turns the cart list reply into the CardBean that openOrder passes as payBean.
        return CardParser.INSTANCE.getCardBean(body(mobile, "m29user/cart/getCartProList").toString());
    }

    /** An unpaid order (to be paid through Alipay) that mobile made of an apple and a banana in the first slot. */
    static String unpaidOrder(String mobile) throws InterruptedException {
        return unpaidOrder(mobile, "");
    }

    /** The same with the coupon LOG_ID ("": none). */
    static String unpaidOrder(String mobile, String logId) throws InterruptedException {
        shopper(mobile, APPLE, BANANA);
        // Uses the member's first address and the first time of the first day the server offers,
        // then creates the order with PAY_MODE "02" and returns the new ORDER_ID. LOG_ID is sent
        // even when it is empty.
        String shipId = LocalServer.SHOP.addresses.of(member(mobile)).get(0).get("SHIP_ID");
        JsonObject slot = body(mobile, "m29user/order/getOrderDeliveryTime", "SHIP_ID", shipId).getAsJsonObject("RSPDATA")
                .getAsJsonArray("DELIVERYTIME").get(0).getAsJsonObject().getAsJsonArray("TIME").get(0).getAsJsonObject();
        return body(mobile, "m29user/order/merCreateOrder", "SHIP_ID", shipId, "PAY_MODE", "02", "LOG_ID", logId,
                "DELIVERYTIME1", slot.get("STARE_TIME").getAsString(), "DELIVERYTIME2", slot.get("END_TIME").getAsString())
                .getAsJsonObject("RSPDATA").get("ORDER_ID").getAsString();
    }

    /** The device rental that a new member holds, as its completed screen reads it. */
    private static OrderDetailsBean.RSPDATABean rentalOf(String mobile) {
        // A new member's first order is taken as its rental. Its details are fetched with the key
        // ORDERID, not ORDER_ID.
        String id = LocalServer.SHOP.orders.of(member(mobile)).get(0).get("ORDER_ID").getAsString();
        return OrderParser.INSTANCE.getOrderDetailsBean(body(mobile, "m29user/usrApp/getUerOrderDetails", "ORDERID", id).toString()).getRSPDATA();
    }

    /** How many orders mobile made (its shop orders still unpaid; a new member's are paid). */
    private static long made(String mobile) {
        // Counts only orders with a PRODUCTLIST and PAY_STATE "01", so a checkout that was refused
        // leaves the count at zero.
        return LocalServer.SHOP.orders.of(member(mobile)).stream().filter(order -> order.has("PRODUCTLIST")
                && order.get("PAY_STATE").getAsString().equals("01")).count();
    }

    /** mobile logged in, with an address and one of each barcode in the cart. */
    private static void shopper(String mobile, String... barcodes) throws InterruptedException {
        login(mobile);
        addAddress(mobile, "张三", "武林广场");
        for (String barcode : barcodes) {
            // Each barcode is put once, so a barcode given twice ends up with quantity two; the
            // apple in twoApplesABananaNoSoy shows this as a quantity of 2.
            put(mobile, barcode, 1);
        }
    }

    /** shopper(mobile, barcodes) on the order screen once the server priced it. */
    private static ShoppingOrderActivity orderOf(String mobile, String... barcodes) throws InterruptedException {
        shopper(mobile, barcodes);
        return order(mobile);
    }

    /** The order screen of mobile's cart as checkout opens it, at the store of the addresses. */
    private static ShoppingOrderActivity openOrder(String mobile) {
        // The app user's store is set to S001, the store addAddress uses, before the screen
        // starts.
        TBApplication.App.INSTANCE.getApplication().getUser_2().setSTROE_ID("S001");
        return open(ShoppingOrderActivity.class, new Intent().putExtra("payBean", cartOf(mobile)));
    }

    private static ShoppingOrderActivity order(String mobile) throws InterruptedException {
        ShoppingOrderActivity order = openOrder(mobile);
        // The screen counts as loaded once the total, the delivery time and at least one pay
        // method are all shown; tests that tap pay rely on all three.
        LocalServer.waitFor(() -> !text(order, R.id.tv_amt).isEmpty() && !text(order, R.id.tv_time).isEmpty()
                && ((RecyclerView) order.findViewById(R.id.pay_recycler_view)).getChildCount() > 0);
        return order;
    }

    private interface OnScreen {
        void check(ShoppingOrderActivity order) throws Exception;
    }

    /** mobile's order screen of an apple and a banana, opened while the banana's key in the catalogue has value. */
    private static void whileBanana(String mobile, String key, String value, OnScreen then) throws Exception {
        shopper(mobile, APPLE, BANANA);
        // LocalServer.SHOP is shared by the tests, so the old value goes back in finally even if
        // the check fails. The screen opens after the change, so its first check already sees it.
        JsonObject banana = LocalServer.SHOP.products.product(BANANA);
        String was = banana.get(key).getAsString();
        banana.addProperty(key, value);
        try {
            then.check(openOrder(mobile));
        } finally {
            banana.addProperty(key, was);
        }
    }

    /** The delivery time picker, once the app shows it, on tomorrow's slots. */
    private static Dialog tomorrow() throws InterruptedException {
        LocalServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckSDTimeDialog2);
        Dialog times = ShadowDialog.getLatestDialog();
        RecyclerView days = times.findViewById(R.id.rec_day);
        LocalServer.waitFor(() -> days.getChildCount() > 0);
        for (int i = 0; i < days.getChildCount(); i++) {
            // Every day whose title starts with the tomorrow label is clicked. The picker is
            // returned so the caller can pick an hour.
            if (text(days.getChildAt(i), R.id.title_tv).startsWith("明天")) {
                days.getChildAt(i).performClick();
            }
        }
        return times;
    }

    /** mobile's order screen of two apples and a banana, with soy sauce in the cart unselected and a second address. */
    private static ShoppingOrderActivity twoApplesABananaNoSoy(String mobile) throws InterruptedException {
        shopper(mobile, APPLE, APPLE, BANANA, SOY);
        addAddress(mobile, "李四", "杭州东站");
        // Soy stays in the cart but unselected, so checkout takes two lines. The second address is
        // added after the first, which stays the default.
        LocalServer.SHOP.cart.lines(member(mobile)).get(SOY).selected = false;
        return order(mobile);
    }

    /** The order its latest order message names. */
    private static String lastOrderMessage(String mobile) {
        // News type "01", first page of ten rows; the title of the first entry is expected to be
        // an order id.
        return body(mobile, "m29user/store/sortNewsList", "NEWS_TYPE", "01", "page", "1", "rows", "10").getAsJsonObject("RSPDATA")
                .getAsJsonArray("LIST").get(0).getAsJsonObject().get("NEWS_TITLE").getAsString();
    }

    /** mobile logged in, on the payment screen of its rental once the pay modes are in. */
    private static PayActivity payScreen(String mobile) throws InterruptedException {
        login(mobile);
        PayActivity pay = open(PayActivity.class, new Intent().putExtra("intentBean", rentalOf(mobile)));
        // radio_zfb becoming checked is taken as the sign that the pay modes have loaded.
        LocalServer.waitFor(() -> ((CompoundButton) pay.findViewById(R.id.radio_zfb)).isChecked());
        return pay;
    }

    /** The alert the app shows, once it shows one. */
    static Dialog alert() throws InterruptedException {
        // A dialog counts only while it is showing and has a txt_msg view, so other dialogs
        // without that view are passed over.
        LocalServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The screen that screen asked for a result, opened as asked. */
    private static <T extends Activity> T opened(Activity screen, Class<T> type) {
        // peekNextStartedActivity leaves the intent queued for returnResult to take with
        // getNextStartedActivity, so nothing else may be started between the two calls.
        Intent asked = shadowOf(screen).peekNextStartedActivity();
        assertEquals(type.getName(), asked.getComponent().getClassName());
        return open(type, asked);
    }

    /** Hands the result of opened, which has finished, back to screen that asked for it. */
    private static void returnResult(Activity screen, Activity opened) {
        assertTrue(opened.isFinishing());
        // The result code and intent are whatever the finished screen set; idle lets the screen
        // that asked for them handle them.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        idle();
    }

    @Test
    public void theOrderShowsTheDefaultAddressTheSelectedLinesAndTheServersFees() throws Exception {
        // Two apples at ￥9.90 and the banana make ￥26.70, and with ￥5.00 delivery the total is
        // 31.70. Another 12.3 reaches the 39.00 free-delivery line, since 26.70 + 12.30 = 39.00.
        // The unselected soy is not counted, so 2件 counts two lines.
        ShoppingOrderActivity order = twoApplesABananaNoSoy("13866000001");
        assertEquals("武林广场", text(order, R.id.tv_address));
        assertEquals("张三先生", text(order, R.id.tv_name));
        assertEquals("2件", text(order, R.id.tv_number));
        assertEquals("¥26.70", text(order, R.id.tv_money));
        assertEquals("￥5.00", text(order, R.id.shipping_money));
        assertEquals("31.70", text(order, R.id.tv_amt));
        assertTrue(shown(order, R.id.ts_rl));
        assertEquals("12.3", text(order, R.id.pay_money));
        assertEquals("元，可享受39.00元免配送费", text(order, R.id.tv_myf));
        assertEquals("共3张，1张可使用", text(order, R.id.tv_coupons));

        // The item list shows the same two lines; the apple's line is 2 × ￥9.90 = ￥19.80.
        tap(order, R.id.rel_pro);
        CommodityListActivity list = open(CommodityListActivity.class, shadowOf(order).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        LocalServer.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("共2件", text(list, R.id.sp_sl));
        assertEquals("烟台红富士苹果", text(rows.getChildAt(0), R.id.goods_title));
        assertEquals("￥19.80", text(rows.getChildAt(0), R.id.goods_num));
        assertEquals("单价：￥9.90 数量：2", text(rows.getChildAt(0), R.id.tv_sm));
    }

    @Test
    public void aSlotPickedTomorrowIsShownAndOrdered() throws Exception {
        ShoppingOrderActivity order = orderOf("13866000002", APPLE, BANANA);
        tap(order, R.id.rel_sdtime);
        Dialog times = tomorrow();
        RecyclerView hours = times.findViewById(R.id.rec_hour);
        // Waits for a fresh layout of the hours with 09:00-10:00 as the second entry before
        // clicking it. tv_std closes the picker, and the order screen then shows tomorrow's slot.
        LocalServer.waitFor(() -> !hours.isLayoutRequested() && hours.getChildCount() > 1 && text(hours.getChildAt(1), R.id.time_tv).equals("09:00-10:00"));
        hours.getChildAt(1).performClick();
        times.findViewById(R.id.tv_std).performClick();
        idle();
        assertEquals("明日09:00~10:00送达", text(order, R.id.tv_time));

        tap(order, R.id.tv_gopay);
        LocalServer.waitFor(() -> made("13866000002") > 0);
        List<JsonObject> orders = LocalServer.SHOP.orders.of(member("13866000002"));
        // The server stores delivery times as yyyyMMdd followed by HHmmss, so tomorrow's slot is
        // kept as the date plus 090000 and 100000. The newest order is the last in the list.
        String tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        assertEquals(tomorrow + "090000", orders.get(orders.size() - 1).get("DELIVERYTIME_START").getAsString());
        assertEquals(tomorrow + "100000", orders.get(orders.size() - 1).get("DELIVERYTIME_END").getAsString());
    }

    @Test
    public void aRemarkWrittenOnItsScreenComesBackToTheOrder() throws Exception {
        ShoppingOrderActivity order = orderOf("13866000003", APPLE);
        tap(order, R.id.lin_remark);
        OrderRemarkActivity remark = opened(order, OrderRemarkActivity.class);
        // Three typed characters give 3/200. tv_right finishes the remark screen with its result,
        // returnResult hands that back, and reopening the remark screen shows the saved text.
        type(remark, R.id.ev_text, "不要辣");
        assertEquals("3/200", text(remark, R.id.tv_num));
        tap(remark, R.id.tv_right);
        returnResult(order, remark);
        assertEquals("不要辣", text(order, R.id.tv_remark));

        tap(order, R.id.lin_remark);
        OrderRemarkActivity again = opened(order, OrderRemarkActivity.class);
        assertEquals("不要辣", text(again, R.id.ev_text));
    }

    @Test
    public void aCouponPickedOnItsScreenTakesItsAmountOffTheTotal() throws Exception {
        ShoppingOrderActivity order = orderOf("13866000004", APPLE, BANANA);
        // Apple ￥9.90 and banana ￥6.90 make ￥16.80 of goods, or ￥21.80 with delivery. The first
        // coupon needs 15.00 and is usable; the second lacks 33.20, so it needs 50.00. Submitting
        // without a pick is refused with a toast.
        assertEquals("21.80", text(order, R.id.tv_amt));
        tap(order, R.id.lin_yhq);
        OrderCouponsActivity coupons = opened(order, OrderCouponsActivity.class);
        RecyclerView rows = coupons.findViewById(R.id.recycler_view);
        LocalServer.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("生鲜立减券", text(rows.getChildAt(0), R.id.tv_store_name));
        assertEquals("满15.00元可用", text(rows.getChildAt(0), R.id.tv_xf));
        assertEquals("还差33.20元可用", text(rows.getChildAt(1), R.id.tv_note));
        ShadowToast.reset();
        tap(coupons, R.id.btn_next);
        assertEquals("没有选择优惠券！", toast());
        rows.getChildAt(0).findViewById(R.id.tv_describe).performClick();
        idle();
        assertEquals("3.00元", text(coupons, R.id.tv_money));
        tap(coupons, R.id.btn_next);
        returnResult(order, coupons);

        // The 3.00 coupon brings 21.80 down to 18.80. The created order records COUPON_AMT "300",
        // the amount in hundredths, and the coupon's use status becomes "01".
        assertEquals("-¥3.00", text(order, R.id.tv_coupons));
        LocalServer.waitFor(() -> text(order, R.id.tv_amt).equals("18.80"));
        assertEquals("-￥3.00", text(order, R.id.coupons_money));
        tap(order, R.id.tv_gopay);
        Intent paid = awaitStarted(order);
        JsonObject made = LocalServer.SHOP.orders.order(member("13866000004"), paid.getStringExtra("ORDER_ID"));
        assertEquals("300", made.get("COUPON_AMT").getAsString());
        assertEquals("01", Coupons.useStatus(LocalServer.SHOP.coupons.of(member("13866000004")).stream()
                .filter(coupon -> coupon.get("LOG_ID").equals(made.get("LOG_ID"))).findFirst().get()));
    }

    @Test
    public void creatingMakesAnUnpaidOrderOfTheSelectedLinesAndAlipayLeavesItUnpaid() throws Exception {
        ShoppingOrderActivity order = twoApplesABananaNoSoy("13866000005");
        tap(order, R.id.tv_gopay);
        // The result screen gets "999999". The order is kept with ORDER_STATE and PAY_STATE "01",
        // PAY_MODE "02" and ORDER_AMT 3170, that is 31.70. Only the unselected soy is left in the
        // cart, and the newest order message names the order.
        Intent result = awaitStarted(order);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("999999", result.getStringExtra("result"));
        JsonObject made = LocalServer.SHOP.orders.order(member("13866000005"), result.getStringExtra("ORDER_ID"));
        assertEquals("01", made.get("ORDER_STATE").getAsString());
        assertEquals("01", made.get("PAY_STATE").getAsString());
        assertEquals("02", made.get("PAY_MODE").getAsString());
        assertEquals("3170", made.get("ORDER_AMT").getAsString());
        assertEquals(2, made.getAsJsonArray("PRODUCTLIST").size());
        assertEquals(Set.of(SOY), LocalServer.SHOP.cart.lines(member("13866000005")).keySet());
        assertEquals(made.get("ORDER_ID").getAsString(), lastOrderMessage("13866000005"));

        // The result screen asks queryorder about this order and shows failure; btn_next then
        // opens the order's details.
        PayResultActivity screen = open(PayResultActivity.class, result);
        LocalServer.waitFor(() -> text(screen, R.id.tv_result).equals("交易失败"));
        assertEquals(made.get("ORDER_ID").getAsString(), LocalServer.FORMS.get("m29user/order/queryorder").get("ORDER_ID"));
        tap(screen, R.id.btn_next);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(made.get("ORDER_ID").getAsString(), details.getStringExtra("ORDER_ID"));
    }

    @Test
    public void weChatWithoutItsAppMakesNoOrderAndItsResultScreenShowsTheOrderUnpaid() throws Exception {
        ShoppingOrderActivity order = orderOf("13866000006", APPLE, BANANA);
        RecyclerView methods = order.findViewById(R.id.pay_recycler_view);
        assertEquals("微信支付", text(methods.getChildAt(1), R.id.name));
        // The second pay method is checked, and pay is refused with a toast because its app is
        // absent, so no order is made.
        methods.getChildAt(1).findViewById(R.id.check_box).performClick();
        ShadowToast.reset();
        tap(order, R.id.tv_gopay);
        assertEquals("请安装微信！", toast());
        assertEquals(0, made("13866000006"));

        String rental = LocalServer.SHOP.orders.of(member("13866000006")).get(0).get("ORDER_ID").getAsString();
        // WXPayEntryActivity takes the order id from the app user, so the rental's id is set there
        // before the screen opens; the screen then queries that order and shows failure.
        TBApplication.App.INSTANCE.getApplication().getUser_2().setORDER_ID(rental);
        WXPayEntryActivity entry = open(WXPayEntryActivity.class);
        LocalServer.waitFor(() -> text(entry, R.id.tv_result).equals("交易失败"));
        assertEquals(rental, LocalServer.FORMS.get("m29user/order/queryorder").get("ORDER_ID"));
    }

    @Test
    public void anUnpaidOrderIsPaidAgainFromItsDetails() throws Exception {
        String id = unpaidOrder("13866000007");
        OrderDetailsActivity details = open(OrderDetailsActivity.class, new Intent().putExtra("ORDER_ID", id));
        // Waits until the pay method list has been requested and no OkHttp call is still running,
        // so the tap below finds the methods loaded.
        LocalServer.waitFor(() -> LocalServer.FORMS.containsKey("m29user/fastpayorder/getpayMethodList")
                && NetUtilsLib.okHttpClient.dispatcher().runningCallsCount() == 0);
        idle();
        tap(details, R.id.order_pay);
        Dialog pay = ShadowDialog.getLatestDialog();
        RecyclerView methods = pay.findViewById(R.id.rec_pay);
        LocalServer.waitFor(() -> methods.getChildCount() == 2);
        // btn_pay_wx sends orderpay for this order with METHODTYPE "02", and the server still has
        // the order unpaid.
        pay.findViewById(R.id.btn_pay_wx).performClick();
        Intent result = awaitStarted(details);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(id, result.getStringExtra("ORDER_ID"));
        assertEquals(id, LocalServer.FORMS.get("m29user/fastpayorder/orderpay").get("ORDER_ID"));
        assertEquals("02", LocalServer.FORMS.get("m29user/fastpayorder/orderpay").get("METHODTYPE"));
        assertEquals("01", LocalServer.SHOP.orders.order(member("13866000007"), id).get("PAY_STATE").getAsString());
    }

    @Test
    public void theCompletedRentalShowsItsDetailsAndBillboardsAndGoesToPay() throws Exception {
        login("13866000008");
        String id = LocalServer.SHOP.orders.of(member("13866000008")).get(0).get("ORDER_ID").getAsString();
        OrderUseCompleteActivity rental = open(OrderUseCompleteActivity.class, new Intent().putExtra("orderId", id));
        // tv_money reading 4.00 marks the details as loaded. The pay mode row rl_zffs stays
        // hidden, and billboards are asked for store S001, the first of them opening a web page.
        LocalServer.waitFor(() -> text(rental, R.id.tv_money).equals("4.00"));
        assertEquals("订单编号：" + id, text(rental, R.id.order_id));
        assertEquals("充电宝id：PB0035", text(rental, R.id.tv_id));
        assertEquals("归还地点：滨江店", text(rental, R.id.tv_ghdd));
        assertFalse(shown(rental, R.id.rl_zffs));
        RecyclerView boards = rental.findViewById(R.id.recycler_view);
        LocalServer.waitFor(() -> boards.getChildCount() == 2);
        assertEquals("S001", LocalServer.FORMS.get("m29user/usrApp/getBillboard").get("STORE_ID"));
        boards.getChildAt(0).performClick();
        Intent web = shadowOf(rental).getNextStartedActivity();
        assertEquals(PublicWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://files.mall.example/bpmposfile/h5/member_day.html", web.getStringExtra("url"));

        // go_pay hands the rental bean to PayActivity as intentBean, the same extra payScreen
        // uses.
        tap(rental, R.id.go_pay);
        Intent pay = shadowOf(rental).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, ((OrderDetailsBean.RSPDATABean) pay.getSerializableExtra("intentBean")).getORDER_ID());
    }

    @Test
    public void aRentalPaidFromTheBalanceShowsThePaidResult() throws Exception {
        PayActivity pay = payScreen("13866000009");
        String id = LocalServer.SHOP.orders.of(member("13866000009")).get(0).get("ORDER_ID").getAsString();
        assertEquals("4.00", text(pay, R.id.tv_money));
        // Paying the 4.00 from the balance completes at once: the result screen gets order state
        // "03", PAY_STATE and PAY_METHOD become "03", and 600 is left. That fits 400 taken from
        // 1000, and the other rental test ends at 1000 - 700 = 300 with nothing paid.
        tap(pay, R.id.radio_qb);
        tap(pay, R.id.go_pay);
        Intent result = awaitStarted(pay);
        assertEquals(PaySuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("03", result.getStringExtra("orderstate"));
        assertEquals("交易成功", text(open(PaySuccessActivity.class, result), R.id.tv_result));
        JsonObject rental = LocalServer.SHOP.orders.order(member("13866000009"), id);
        assertEquals("03", rental.get("PAY_STATE").getAsString());
        assertEquals("03", rental.get("PAY_METHOD").getAsString());
        assertEquals(600, LocalServer.SHOP.wallet.balance(member("13866000009")));
        assertEquals(id, lastOrderMessage("13866000009"));
    }

    @Test
    public void aRentalThroughAlipayOrWeChatStaysUnpaidAndTheBalanceMustSuffice() throws Exception {
        PayActivity pay = payScreen("13866000015");
        String id = LocalServer.SHOP.orders.of(member("13866000015")).get(0).get("ORDER_ID").getAsString();
        tap(pay, R.id.radio_wx);
        tap(pay, R.id.go_pay);
        awaitToast("请安装微信！");
        tap(pay, R.id.radio_zfb);
        tap(pay, R.id.go_pay);
        // getOrDefault gives an empty form until queryorder is first posted, so the wait does not
        // fail on null. The rental query uses the key ORDERID.
        LocalServer.waitFor(() -> id.equals(LocalServer.FORMS.getOrDefault("m29user/order/queryorder", Map.of()).get("ORDERID")));
        assertEquals("00", LocalServer.FORMS.get("m29user/usrApp/userActivePay").get("PAY_METHOD"));

        // Spends 700 behind the open screen. The refusal on the old screen is awaited, while the
        // reopened screen, having loaded the lower balance, refuses at once with its own wording,
        // which toast() reads without waiting. The order stays unpaid and 300 is left.
        LocalServer.SHOP.wallet.pay(member("13866000015"), 700, "spent since the screen opened");
        tap(pay, R.id.radio_qb);
        tap(pay, R.id.go_pay);
        awaitToast("余额不足");
        PayActivity again = open(PayActivity.class, pay.getIntent());
        LocalServer.waitFor(() -> ((CompoundButton) again.findViewById(R.id.radio_zfb)).isChecked());
        tap(again, R.id.radio_qb);
        tap(again, R.id.go_pay);
        assertEquals("余额不足！", toast());
        assertEquals("01", LocalServer.SHOP.orders.order(member("13866000015"), id).get("PAY_STATE").getAsString());
        assertEquals(300, LocalServer.SHOP.wallet.balance(member("13866000015")));
    }

    @Test
    public void aProductGoneOffTheShelfMakesTheCheckAndTheOrderRefuse() throws Exception {
        // With the banana's SXJZT at "00", the screen's opening check shows the refusal toast.
        // Once the screen has loaded, tapping pay gives the same toast again and no order is made.
        whileBanana("13866000010", "SXJZT", "00", order -> {
            awaitToast("商品【海南香蕉】已下架，请调整之后再结算");
            LocalServer.waitFor(() -> !text(order, R.id.tv_time).isEmpty());
            ShadowToast.reset();
            tap(order, R.id.tv_gopay);
            awaitToast("商品【海南香蕉】已下架，请调整之后再结算");
            assertEquals(0, made("13866000010"));
        });
    }

    @Test
    public void aLineOutOfStockIsNamedAndSendsBackToTheCart() throws Exception {
        // With PURCHASE_STOCK at 0, an alert names the banana, and its positive button finishes
        // the order screen.
        whileBanana("13866000011", "PURCHASE_STOCK", "0", order -> {
            Dialog dialog = alert();
            assertEquals("您选购的商品【海南香蕉】已缺货，请调整之后再结算", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
            dialog.findViewById(R.id.btn_pos).performClick();
            assertTrue(order.isFinishing());
        });
    }

    @Test
    public void belowTheStartingAmountOrWithoutAnAddressNoOrderIsMade() throws Exception {
        ShoppingOrderActivity small = orderOf("13866000012", SOY);
        // Soy alone is below the 10.00 starting amount, so pay is disabled. Putting four apples on
        // the server and then returning any result from the address screen, here 99, makes the
        // screen reload and enable pay.
        assertFalse(small.findViewById(R.id.tv_gopay).isEnabled());
        assertEquals("商品金额达到10.00元可配送", text(small, R.id.tv_psbz));
        put("13866000012", APPLE, 4);
        tap(small, R.id.ll_address);
        shadowOf(small).receiveResult(shadowOf(small).getNextStartedActivity(), 99, null);
        LocalServer.waitFor(() -> small.findViewById(R.id.tv_gopay).isEnabled());

        login("13866000013");
        // For a member with no address, two apples at 9.90 plus 5.00 delivery give 24.80, yet pay
        // only repeats the address toast and no order is made.
        put("13866000013", APPLE, 2);
        ShoppingOrderActivity order = openOrder("13866000013");
        awaitToast("请选择收货地址!");
        assertTrue(shown(order, R.id.lin_address));
        LocalServer.waitFor(() -> text(order, R.id.tv_amt).equals("24.80"));
        ShadowToast.reset();
        tap(order, R.id.tv_gopay);
        assertEquals("请选择收货地址!", toast());
        assertEquals(0, made("13866000013"));
    }

    @Test
    public void aSlotNoLongerOfferedAsksForANewOne() throws Exception {
        ShoppingOrderActivity order = orderOf("13866000014", APPLE, BANANA);
        JsonObject delivery = LocalServer.SHOP.shop.getAsJsonObject("delivery");
        // SLOT_HOURS 2 makes the one-hour slot picked earlier stale at submit. The alert's button
        // reopens the picker, now on two-hour slots with 10:00-12:00 second, and the value goes
        // back to 1 in finally.
        delivery.addProperty("SLOT_HOURS", "2");
        try {
            tap(order, R.id.tv_gopay);
            Dialog expired = alert();
            assertEquals("您选购的时间已失效，请调整之后在结算", ((TextView) expired.findViewById(R.id.txt_msg)).getText().toString());
            expired.findViewById(R.id.btn_pos).performClick();
            RecyclerView hours = tomorrow().findViewById(R.id.rec_hour);
            LocalServer.waitFor(() -> hours.getChildCount() > 1 && text(hours.getChildAt(1), R.id.time_tv).equals("10:00-12:00"));
            assertEquals(0, made("13866000014"));
        } finally {
            delivery.addProperty("SLOT_HOURS", "1");
        }
    }
}
