/*
 * Drives the order screens of the app under Robolectric against LocalServer, whose SHOP state both
 * seeds the data and is read back to check what the app sent. Each test logs in its own member and
 * either finds one of that member's seeded shop orders with seeded() by type and state, or makes a
 * fresh unpaid order through OrderJobsTest.unpaidOrder. The helpers open a screen, wait with
 * LocalServer.waitFor until the server's answer is on it, and settle. They then find a row by
 * order id, scroll to it and tap its buttons, and confirm() answers the alert that follows. Some
 * tests change the server behind an open screen with post() or by editing the catalogue, and put
 * the catalogue back in a finally block.
 */
package com.tb.m29.user.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tb.m29.user.JobTest;
import com.tb.m29.user.LocalServer;
import com.tb.m29.user.R;
import com.tb.m29.user.ui.dialog.PayBackCouponDialog;
import com.tb.m29.user.ui.my.CommonProblemActivity;
import com.tb.m29.user.ui.my.OnlineServiceActivity;
import com.tb.m29.user.ui.notice.ServeOnlineActivity;
import com.tb.m29.user.ui.order.adapter.MyOrderAdapter;
import com.tb.m29.user.ui.order.bean.CommodityListBean;
import com.tb.m29.user.ui.order.bean.MyOrderBean;
import com.tb.m29.user.ui.product.ShoppingCartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backend.Coupons;

import static com.tb.m29.user.ui.my.MineJobsTest.mineTab;
import static com.tb.m29.user.ui.order.OrderJobsTest.alert;
import static com.tb.m29.user.ui.order.OrderJobsTest.unpaidOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 56–66: the order counts on Mine, the orders by status, their details, cancel, delete, buy again, remind, rider, service, evaluation. */
public class MyOrderJobsTest extends JobTest {
    /**
     * Barcodes used by the buy-again test, which expects two of the tomato back in the cart and
     * none of the lotus root, and by the off-shelf check on a completed order.
     */
    private static final String LOTUS_ROOT = "6902000000140";
    private static final String CHERRY_TOMATO = "6902000000102";

    /** The order that shop.json gives the new member mobile with ORDER_TYPE type in ORDER_STATE state. */
    private static JsonObject seeded(String mobile, String type, String state) {
        // Only orders with a PRODUCTLIST count, so the member's other orders are skipped.
        // Optional.get throws NoSuchElementException when no order matches, which fails the test
        // at this point.
        return LocalServer.SHOP.orders.of(member(mobile)).stream().filter(order -> order.has("PRODUCTLIST")
                && order.get("ORDER_TYPE").getAsString().equals(type) && order.get("ORDER_STATE").getAsString().equals(state))
                .findFirst().get();
    }

    private static String id(JsonObject order) {
        return order.get("ORDER_ID").getAsString();
    }

    /** The order list on the tab typeId, as the Mine tab opens it, once the server's page is in. */
    private static MyOrderActivity list(String typeId) throws InterruptedException {
        MyOrderActivity list = open(MyOrderActivity.class, new Intent().putExtra("typeId", typeId));
        // Either condition ends the wait: a page with rows, or the empty-state view, so a tab with
        // no orders does not keep the wait going.
        LocalServer.waitFor(() -> rows(list).size() > 0 || shown(list, R.id.no_data));
        settle();
        return list;
    }

    private static List<MyOrderBean.RSPDATABean.LISTBean> rows(MyOrderActivity list) {
        // Reads the adapter's data as it stands at the call, so after a reload a new call sees the
        // new rows; the waits in the tests poll this method for that reason.
        return ((MyOrderAdapter) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter()).getData();
    }

    /** The row of the order orderId, scrolled onto the screen. */
    private static View row(MyOrderActivity list, String orderId) {
        List<String> ids = rows(list).stream().map(MyOrderBean.RSPDATABean.LISTBean::getORDER_ID).collect(Collectors.toList());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The order must be among the loaded rows, since indexOf gives its adapter position. A
        // RecyclerView only has a view holder for a position it has laid out, hence the scroll
        // first and the two idle passes before the lookup.
        rows.scrollToPosition(ids.indexOf(orderId));
        idle();
        idle();
        return rows.findViewHolderForAdapterPosition(ids.indexOf(orderId)).itemView;
    }

    /** The new member mobile logged in, on its list's tab typeId, tapping button on the row of its order in state. */
    private static MyOrderActivity tapOnRow(String mobile, String state, String typeId, int button) throws InterruptedException {
        login(mobile);
        MyOrderActivity list = list(typeId);
        // Always looks for a seeded order of type "01". The button is clicked directly, so any
        // alert or screen it opens is left for the caller to deal with.
        row(list, id(seeded(mobile, "01", state))).findViewById(button).performClick();
        return list;
    }

    /** The details of orderId as the list opens them, once the server's answer is shown. */
    private static OrderDetailsActivity details(String orderId) throws InterruptedException {
        // TYPE "00" is the extra the list passes. tv_content is filled from the server's answer,
        // so while it is empty the answer is not in yet.
        OrderDetailsActivity details = open(OrderDetailsActivity.class, new Intent().putExtra("ORDER_ID", orderId).putExtra("TYPE", "00"));
        LocalServer.waitFor(() -> !text(details, R.id.tv_content).isEmpty());
        settle();
        return details;
    }

    /** Taps the confirm button of the alert the app shows. */
    private static void confirm() throws InterruptedException {
        // btn_pos is the positive button of the showing alert that alert() waited for; idle runs
        // the work the click posted to the main looper.
        alert().findViewById(R.id.btn_pos).performClick();
        idle();
    }

    private static String state(String mobile, String orderId) {
        // Reads the state from the server's store rather than from a screen, so it reflects a
        // request as soon as the server has handled it.
        return LocalServer.SHOP.orders.order(member(mobile), orderId).get("ORDER_STATE").getAsString();
    }

    /** What mobile sends to path for orderId, as the app sends it. */
    private static void post(String mobile, String path, String orderId) {
        // Sends the request to the server directly, without the app, so an order can change behind
        // a screen that already shows it; the form carries only TOKEN and ORDER_ID.
        LocalServer.SHOP.reply(path, Map.of("TOKEN", member(mobile).token, "ORDER_ID", orderId));
    }

    @Test
    public void theMineTabCountsTheOrdersOfEachStatusAndOpensTheirList() throws Exception {
        // The fresh unpaid order is made before the Mine tab opens, so the three counters include
        // it. my_order_sh must open the order list on tab "02".
        unpaidOrder("13877000001");
        AppCompatActivity mine = mineTab();
        LocalServer.waitFor(() -> shown(mine, R.id.three_carnum2));
        assertEquals("1", text(mine, R.id.three_carnum2));
        assertEquals("3", text(mine, R.id.three_carnum1));
        assertEquals("1", text(mine, R.id.three_carnum3));
        tap(mine, R.id.my_order_sh);
        Intent opened = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("02", opened.getStringExtra("typeId"));
    }

    @Test
    public void theOrdersAreListedByStatusNewestFirstAndOpenTheirDetails() throws Exception {
        String made = unpaidOrder("13877000002");
        // Tab "00" shows every status: the fresh unpaid order first, then the five seeded ones.
        // Each row is scrolled into view to read its status, and the loop walks a copy of the rows
        // taken before any scrolling.
        MyOrderActivity list = list("00");
        List<String> statuses = new ArrayList<>();
        for (MyOrderBean.RSPDATABean.LISTBean order : new ArrayList<>(rows(list))) {
            statuses.add(text(row(list, order.getORDER_ID()), R.id.order_status));
        }
        assertEquals(List.of("订单待支付", "订单配送中", "订单分拣中", "订单备货中", "订单待评价", "订单已完成"), statuses);
        assertEquals(made, rows(list).get(0).getORDER_ID());

        // Tapping a tab reloads the same list. ll_dpj narrows it to the one seeded order in state
        // "05" and ll_dsh to three orders, and the first of those three must open its details with
        // its own ORDER_ID.
        tap(list, R.id.ll_dpj);
        LocalServer.waitFor(() -> rows(list).size() == 1);
        assertEquals(List.of(id(seeded("13877000002", "01", "05"))), rows(list).stream().map(MyOrderBean.RSPDATABean.LISTBean::getORDER_ID).collect(Collectors.toList()));
        tap(list, R.id.ll_dsh);
        LocalServer.waitFor(() -> rows(list).size() == 3);
        settle();
        row(list, rows(list).get(0).getORDER_ID()).findViewById(R.id.ll_content).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(rows(list).get(0).getORDER_ID(), details.getStringExtra("ORDER_ID"));
    }

    @Test
    public void theDetailsShowTheItemsAmountsAddressAndTheRiderOnTheMap() throws Exception {
        login("13877000003");
        OrderDetailsActivity details = details(id(seeded("13877000003", "01", "04")));
        // This is the seeded order in state "04", so the rider panel and map are shown, and
        // getDistance is only checked to lie between 600 and 800. The amounts add up: goods ￥23.30
        // plus delivery ￥5.00 make ￥28.30, and the first of the two lines is ￥19.80.
        assertEquals("订单正在配送中", text(details, R.id.tv_content));
        assertTrue(shown(details, R.id.rl_gdmap));
        assertEquals("王师傅", text(details, R.id.psy_name));
        assertTrue(details.getDistance() > 600 && details.getDistance() < 800);
        assertEquals("武林广场小区", text(details, R.id.tv_dz));
        assertEquals("3幢502", text(details, R.id.tv_mph));
        assertEquals("陈晓女士", text(details, R.id.tv_name));
        assertEquals("13877000003", text(details, R.id.tv_phone));
        assertEquals("共2件", text(details, R.id.tv_length));
        assertEquals("￥23.30", text(details, R.id.tv_money));
        assertEquals("￥5.00", text(details, R.id.tv_psf));
        assertEquals("￥28.30", text(details, R.id.order_money));
        assertEquals("支付方式：微信", text(details, R.id.pay_type));
        RecyclerView items = details.findViewById(R.id.recycler_view);
        LocalServer.waitFor(() -> items.getChildCount() == 2);
        assertEquals("烟台红富士苹果", text(items.getChildAt(0), R.id.goods_title));
        assertEquals("￥19.80", text(items.getChildAt(0), R.id.goods_num));
    }

    @Test
    public void cancellingAnUnpaidOrderFromItsDetailsMovesItToCancelled() throws Exception {
        String made = unpaidOrder("13877000004");
        OrderDetailsActivity details = details(made);
        // ll_dzf is the unpaid panel. The test waits for both item rows before tapping cancel, so
        // the screen has finished loading first.
        assertTrue(shown(details, R.id.ll_dzf));
        RecyclerView items = details.findViewById(R.id.recycler_view);
        LocalServer.waitFor(() -> items.getChildCount() == 2);
        tap(details, R.id.btn_qxdd);
        confirm();
        // Cancelling finishes the details screen. The order is then in state "06", its row shows
        // it as cancelled, and reopened details show the auto-cancel text.
        LocalServer.waitFor(details::isFinishing);
        assertEquals("06", state("13877000004", made));
        MyOrderActivity list = list("00");
        assertEquals("订单已取消", text(row(list, made), R.id.order_status));
        assertEquals("订单未支付，已自动取消", text(details(made), R.id.tv_content));
    }

    @Test
    public void aPaidOrderBeingStockedIsCancelledAndAnUnpaidOnesCouponComesBack() throws Exception {
        login("13877000005");
        // A seeded paid order of type "02" in state "03". Cancelling it sets PAY_STATE to "04",
        // and reopened details show a refund of ￥59.90.
        String stocked = id(seeded("13877000005", "02", "03"));
        OrderDetailsActivity details = details(stocked);
        assertEquals("订单备货中", text(details, R.id.tv_content));
        tap(details, R.id.cancel_ysz);
        confirm();
        LocalServer.waitFor(details::isFinishing);
        assertEquals("04", LocalServer.SHOP.orders.order(member("13877000005"), stocked).get("PAY_STATE").getAsString());
        assertEquals("-￥59.90", text(details(stocked), R.id.sum_refund_money));
        assertEquals("订单已取消", text(row(list("00"), stocked), R.id.order_status));

        // The second half uses coupon Q002 of the same member. Making an order with its LOG_ID
        // marks the coupon "01"; cancelling that order from tab "01" empties the tab and sets the
        // coupon back to "00".
        JsonObject coupon = LocalServer.SHOP.coupons.of(member("13877000005")).stream()
                .filter(mine -> mine.get("COUPON_ID").getAsString().equals("Q002")).findFirst().get();
        String made = unpaidOrder("13877000005", coupon.get("LOG_ID").getAsString());
        assertEquals("01", Coupons.useStatus(coupon));
        MyOrderActivity list = list("01");
        row(list, made).findViewById(R.id.btn_cancel).performClick();
        idle();
        confirm();
        LocalServer.waitFor(() -> shown(list, R.id.no_data));
        assertEquals("00", Coupons.useStatus(coupon));
    }

    @Test
    public void aPaidOrdersDetailsAfterPaymentShowTheCouponsItGivesBack() throws Exception {
        login("13877000006");
        String paid = id(seeded("13877000006", "01", "03"));
        // The member's coupons are counted before the screen opens. With isShowBackDialog set, the
        // details of a paid order show a dialog listing one granted coupon, and the server's count
        // grows by exactly one.
        int coupons = LocalServer.SHOP.coupons.of(member("13877000006")).size();
        OrderDetailsActivity details = open(OrderDetailsActivity.class, new Intent().putExtra("ORDER_ID", paid).putExtra("isShowBackDialog", true));
        LocalServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayBackCouponDialog);
        Dialog back = ShadowDialog.getLatestDialog();
        RecyclerView given = back.findViewById(R.id.rv_dialog_coupon);
        LocalServer.waitFor(() -> given.getChildCount() == 1);
        assertEquals("下单返现券", text(given.getChildAt(0), R.id.tv_coupon_name));
        assertEquals("有效期15天", text(given.getChildAt(0), R.id.tv_coupon_date));
        assertEquals(coupons + 1, LocalServer.SHOP.coupons.of(member("13877000006")).size());
        // Closing the dialog hides it, and the paid-order panel ll_fjz is then waited for.
        back.findViewById(R.id.ivCouponRefundClose).performClick();
        assertFalse(back.isShowing());
        LocalServer.waitFor(() -> shown(details, R.id.ll_fjz));

        String unpaid = unpaidOrder("13877000006");
        // The reset drops the earlier dialog, so the last check sees only what the unpaid order's
        // details showed. The wait ends once ordercouponList was asked about this order and the
        // unpaid panel is up, and no coupon dialog may have followed.
        ShadowDialog.reset();
        OrderDetailsActivity unpaidDetails = open(OrderDetailsActivity.class, new Intent().putExtra("ORDER_ID", unpaid).putExtra("isShowBackDialog", true));
        LocalServer.waitFor(() -> unpaid.equals(LocalServer.FORMS.get("m29user/coupon/ordercouponList").get("ORDER_ID"))
                && shown(unpaidDetails, R.id.ll_dzf));
        settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayBackCouponDialog);
    }

    @Test
    public void deletingACancelledOrderTakesItOffTheList() throws Exception {
        String made = unpaidOrder("13877000007");
        // The order is cancelled through the server first so that its row offers the delete
        // button. The list holds the five seeded orders plus this one, six in all, then five after
        // the delete, and the server's store no longer has it.
        post("13877000007", "m29user/order/cancelOrder", made);
        MyOrderActivity list = list("00");
        assertEquals(6, rows(list).size());
        row(list, made).findViewById(R.id.btn_del).performClick();
        idle();
        confirm();
        LocalServer.waitFor(() -> rows(list).size() == 5);
        assertFalse(rows(list).stream().anyMatch(order -> order.getORDER_ID().equals(made)));
        assertTrue(LocalServer.SHOP.orders.of(member("13877000007")).stream().noneMatch(order -> id(order).equals(made)));
    }

    @Test
    public void buyingAgainPutsTheItemsStillSoldBackInTheCart() throws Exception {
        // Seeded order in state "02" on tab "00". btn_complete starts the cart screen, after which
        // the cart holds two of the tomato and none of the lotus root.
        MyOrderActivity list = tapOnRow("13877000008", "02", "00", R.id.btn_complete);
        Intent cart = awaitStarted(list);
        assertEquals(ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals(2, LocalServer.SHOP.cart.quantity(member("13877000008"), CHERRY_TOMATO));
        assertEquals(0, LocalServer.SHOP.cart.quantity(member("13877000008"), LOTUS_ROOT));
    }

    @Test
    public void remindingASortingOrderIsAcceptedOnceInItsInterval() throws Exception {
        login("13877000009");
        OrderDetailsActivity details = details(id(seeded("13877000009", "01", "03")));
        assertEquals("订单正在分拣中", text(details, R.id.tv_content));
        // The first reminder is accepted. The second, sent right after, is refused with the
        // interval message.
        tap(details, R.id.btn_cd);
        awaitToast("已催促门店尽快为您备货");
        tap(details, R.id.btn_cd);
        awaitToast("您已催过单了，请10分钟后再试");
    }

    @Test
    public void theRiderIsCalledThroughAHiddenNumberWhileTheOrderIsOnItsWayThenOnTheirOwn() throws Exception {
        login("13877000010");
        JsonObject delivering = seeded("13877000010", "01", "04");
        OrderDetailsActivity details = details(id(delivering));
        // While the order is being delivered, the dial intent carries the order's PRIVATE_PHONE
        // and not the rider's own number.
        tap(details, R.id.ll_psy_info);
        Intent call = awaitStarted(details);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + delivering.get("PRIVATE_PHONE").getAsString(), call.getDataString());
        assertNotEquals("tel:13900000001", call.getDataString());

        // The delivered order is built with a controller so the test can drive pause and resume,
        // which is why it must be destroyed in finally. Once the order is delivered, the rider is
        // dialled directly, and the evaluation button passes both items in commdityList.
        ActivityController<OrderDetailsActivity> screen = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("ORDER_ID", id(seeded("13877000010", "01", "05"))));
        try {
            OrderDetailsActivity delivered = screen.setup().get();
            LocalServer.waitFor(() -> !text(delivered, R.id.tv_content).isEmpty());
            tap(delivered, R.id.ll_psy_info);
            assertEquals("tel:13900000002", awaitStarted(delivered).getDataString());
            screen.pause().resume();
            LocalServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            tap(delivered, R.id.btn_pj);
            assertEquals(2, ((List<?>) shadowOf(delivered).getNextStartedActivity().getSerializableExtra("commdityList")).size());
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void customerServiceOpensFromTheDetailsWithTheServersHotline() throws Exception {
        login("13877000011");
        // Seeded order in state "02". Each step of the service flow is checked by the intent it
        // starts, and the hotline text is waited for because it arrives from the server.
        OrderDetailsActivity details = details(id(seeded("13877000011", "01", "02")));
        tap(details, R.id.complete_lxkf);
        Intent center = shadowOf(details).getNextStartedActivity();
        assertEquals(ServeOnlineActivity.class.getName(), center.getComponent().getClassName());
        ServeOnlineActivity serve = open(ServeOnlineActivity.class, center);
        tap(serve, R.id.rel_problem);
        assertEquals(CommonProblemActivity.class.getName(), shadowOf(serve).getNextStartedActivity().getComponent().getClassName());
        tap(serve, R.id.rel_online);
        OnlineServiceActivity online = open(OnlineServiceActivity.class, shadowOf(serve).getNextStartedActivity());
        LocalServer.waitFor(() -> text(online, R.id.hot_line).equals("400-800-2929"));
        tap(online, R.id.btn_call);
        assertEquals("tel:400-800-2929", shadowOf(online).getNextStartedActivity().getDataString());
    }

    @Test
    public void anEvaluationIsKeptAndTheOrderLeavesToEvaluate() throws Exception {
        // Tapping evaluation on the seeded state "05" row of tab "03" starts the evaluation screen
        // with the order id and its goods.
        MyOrderActivity list = tapOnRow("13877000012", "05", "03", R.id.evaluation);
        String delivered = id(seeded("13877000012", "01", "05"));
        Intent asked = shadowOf(list).getNextStartedActivity();
        assertEquals(delivered, asked.getStringExtra("orderId"));
        @SuppressWarnings("unchecked")
        List<CommodityListBean> goods = (List<CommodityListBean>) asked.getSerializableExtra("commdityList");
        assertEquals("海南香蕉", goods.get(0).getName());
        EvaluationActivity evaluation = open(EvaluationActivity.class, asked);
        assertEquals("2件", text(evaluation, R.id.tv_number));
        // The counter shows the typed length over a limit of 200, so five characters give 5/200.
        type(evaluation, R.id.et_context, "香蕉很新鲜");
        assertEquals("5/200", text(evaluation, R.id.tv_num));
        tap(evaluation, R.id.sp_bmy);
        tap(evaluation, R.id.btn_next);
        LocalServer.waitFor(evaluation::isFinishing);
        // After the tap on sp_bmy, the server keeps PRODUCT_SATISFACTION "01", RIDER_SATISFACTION
        // "00" and the text, and tab "03" is then empty.
        JsonObject kept = LocalServer.SHOP.orders.order(member("13877000012"), delivered).getAsJsonObject("EVALUATION");
        assertEquals("01", kept.get("PRODUCT_SATISFACTION").getAsString());
        assertEquals("00", kept.get("RIDER_SATISFACTION").getAsString());
        assertEquals("香蕉很新鲜", kept.get("COMMODITY_EVALUATION").getAsString());
        assertTrue(shown(list("03"), R.id.no_data));

        // Submitting the same intent again is refused as already evaluated. The toast reset makes
        // toast() read only the message given after sp_my is tapped and submitted.
        EvaluationActivity again = open(EvaluationActivity.class, asked);
        tap(again, R.id.btn_next);
        awaitToast("该订单已评价");
        ShadowToast.reset();
        tap(again, R.id.sp_my);
        tap(again, R.id.btn_next);
        assertEquals("请选择商品满意度!", toast());
    }

    @Test
    public void statesTheServerNoLongerAllowsShowItsMessage() throws Exception {
        String made = unpaidOrder("13877000013");
        MyOrderActivity list = list("01");
        // The order is cancelled on the server after the list loaded, so its row still offers
        // cancel. ShadowToast.reset lets awaitToast match only the toast this tap produces.
        post("13877000013", "m29user/order/cancelOrder", made);
        ShadowToast.reset();
        row(list, made).findViewById(R.id.btn_cancel).performClick();
        idle();
        confirm();
        awaitToast("订单已取消");

        // The catalogue entry is shared server state, so SXJZT goes back to "01" in finally. While
        // it is "00", the buy-again button on a completed order gives the off-shelf toast.
        JsonObject tomato = LocalServer.SHOP.products.product(CHERRY_TOMATO);
        tomato.addProperty("SXJZT", "00");
        try {
            OrderDetailsActivity completed = details(id(seeded("13877000013", "01", "02")));
            tap(completed, R.id.complete_zlyd);
            awaitToast("商品已下架");
        } finally {
            tomato.addProperty("SXJZT", "01");
        }

        // Once the order is deleted through the server, opening its details gives the not-found
        // toast.
        post("13877000013", "m29user/order/delorder", made);
        open(OrderDetailsActivity.class, new Intent().putExtra("ORDER_ID", made));
        awaitToast("订单不存在");
    }

    @Test
    public void everyUnpaidOrderWhosePaymentTimeRunsOutOnTheListIsCancelled() throws Exception {
        String first = unpaidOrder("13877000014");
        String second = unpaidOrder("13877000014");
        list("01");
        // A row's countdown starts when it is shown, and the reload after a cancel shows the next.
        for (int round = 0; round < 4 && !(state("13877000014", first) + state("13877000014", second)).equals("0606"); round++) {
            // Each round moves the main looper's clock on six minutes. With two orders, at most
            // four rounds are tried, and the loop stops as soon as both are in state "06".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
            settle();
        }
        assertEquals("06", state("13877000014", first));
        assertEquals("06", state("13877000014", second));
    }

    @Test
    public void thePayDialogOpensFromTheListWhenThePayMethodsFailedToLoad() throws Exception {
        // The pay-method request answers 500 before the order is made, yet tapping the row's
        // countdown must still show a dialog.
        LocalServer.answerStatus("m29user/fastpayorder/getpayMethodList", 500);
        String made = unpaidOrder("13877000015");
        MyOrderActivity list = list("01");
        row(list, made).findViewById(R.id.tv_count_down_time).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theOrderProductListShowsItsRows() {
        // Opened with no extras, the screen shows nine product rows.
        OrderProductListActivity products = open(OrderProductListActivity.class);
        assertEquals("商品清单", text(products, R.id.tv_title));
        assertEquals(9, ((RecyclerView) products.findViewById(R.id.rec_view)).getAdapter().getItemCount());
    }
}
