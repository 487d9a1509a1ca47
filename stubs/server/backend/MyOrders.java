// Part of the backend replacement (see ShopServer): a member's shop orders once made (Orders keeps
// them), as the order screens show them and act on them: counted and listed by status (TYPE 01
// unpaid, 02 on their way: sorting or delivering, 03 to evaluate, 00 all; the newest first), in
// detail, cancelled (an unpaid order, or a paid one still being stocked, whose payment is refunded:
// PAY_STATE 04 and ORDER_REFUND_AMT, with a refund pop-up on the home page; its coupon comes back
// and the member gets an order message), deleted once cancelled or completed, bought again into the
// cart, reminded (once within orderService's REMIND_MINUTES), the rider called through a hidden
// number of orderService's PRIVATE_NUMBERS while the order is on its way, and evaluated (it is then
// completed).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class MyOrders {
    /** The ORDER_STATEs that each TYPE of the order list takes in (00 takes every state). */
    private static final Map<String, List<String>> TYPES = Map.of("01", List.of("01"), "02", List.of("03", "04"), "03", List.of("05"));

    private final ShopServer server;
    private int bindings;

    MyOrders(ShopServer server) {
        this.server = server;
        server.paths.put("m29user/order/getOrderStatuscount", form -> {
            Accounts.Member member = server.accounts.member(form);
            return Map.of("DZF", count(member, "01"), "DSH", count(member, "02"), "DPJ", count(member, "03"));
        });
        server.paths.put("m29user/order/getorderList", form -> ShopServer.page(ofType(server.accounts.member(form), form.getOrDefault("TYPE", ""))
                .stream().map(MyOrders::view).collect(Collectors.toList()), form.get("page"), form.get("rows"), "LIST"));
        server.paths.put("m29user/order/getorderDetail", form -> view(order(form)));
        server.paths.put("m29user/order/cancelOrder", this::cancel);
        server.paths.put("m29user/order/delorder", this::delete);
        server.paths.put("m29user/order/anotherOrder", this::again);
        server.paths.put("m29user/order/orderReminder", this::remind);
        server.paths.put("m29user/order/getpriPhone", this::riderPhone);
        server.paths.put("m29user/order/orderevaluation", this::evaluate);
    }

    /** The member's shop orders of the list's TYPE, the newest first. */
    private List<JsonObject> ofType(Accounts.Member member, String type) {
        return server.orders.of(member).stream()
                .filter(order -> order.has("PRODUCTLIST") && (type.equals("00") || TYPES.getOrDefault(type, List.of()).contains(state(order))))
                .sorted(Comparator.comparing((JsonObject order) -> Products.text(order, "CREATE_TIME"))
                        .thenComparing(order -> Products.text(order, "ORDER_ID")).reversed())
                .collect(Collectors.toList());
    }

    private String count(Accounts.Member member, String type) {
        return String.valueOf(ofType(member, type).size());
    }

    private static String state(JsonObject order) {
        return Products.text(order, "ORDER_STATE");
    }

    /** The form's member's shop order ORDER_ID, else the refusal that it does not exist. */
    private JsonObject order(Map<String, String> form) {
        return order(server.accounts.member(form), form.get("ORDER_ID"));
    }

    private JsonObject order(Accounts.Member member, String orderId) {
        JsonObject order = server.orders.order(member, orderId);
        if (!order.has("PRODUCTLIST")) {
            throw new ShopServer.Refusal("000012", "订单不存在");
        }
        return order;
    }

    /** The order as the list and the details read it: the record with its fields under their names there. */
    private static JsonObject view(JsonObject order) {
        JsonObject view = order.deepCopy();
        view.addProperty("ORDERSTATE", state(order));
        view.addProperty("CONSIGNEE", Products.text(order, "SHIP_NAME"));
        view.addProperty("CONSIGNEE_PHONE", Products.text(order, "SHIP_MOBILE"));
        view.addProperty("RECE_ADDS", Products.text(order, "SHIP_PLOT") + Products.text(order, "SHIP_SHOUSENUMBER"));
        view.addProperty("DELIVERYTIME", Products.text(order, "DELIVERYTIME_START"));
        view.addProperty("TOTALAMT", Products.text(order, "PRODUCT_AMT"));
        view.addProperty("COPOUN_AMT", Products.text(order, "COUPON_AMT"));
        view.addProperty("ORDER_AMT1", Products.text(order, "FULL_REDUCTION_AMT"));
        for (String key : new String[]{"PAY_SUC_TIME", "COURIER_NAME", "COURIER_MOBILE", "LATITUDE", "LONGITUDE", "ORDER_REFUND_AMT"}) {
            view.addProperty(key, Products.text(order, key));
        }
        for (JsonElement line : view.getAsJsonArray("PRODUCTLIST")) {
            line.getAsJsonObject().addProperty("CART_PRO_NUM", Products.text(line.getAsJsonObject(), "PRODUCT_NUM"));
        }
        return view;
    }

    /**
     * Cancels an unpaid order, or a paid one still being stocked (ORDER_TYPE 02, sorting), whose
     * payment goes back the way it came; the coupon it used is unused again.
     */
    private Object cancel(Map<String, String> form) {
        Accounts.Member member = server.accounts.member(form);
        JsonObject order = order(member, form.get("ORDER_ID"));
        boolean paid = Products.text(order, "PAY_STATE").equals("03");
        if (state(order).equals("06")) {
            throw new ShopServer.Refusal("000014", "订单已取消");
        }
        if (paid && !(state(order).equals("03") && Products.text(order, "ORDER_TYPE").equals("02"))) {
            throw new ShopServer.Refusal("000015", "订单已进入配送流程，不能取消，如需帮助请联系客服");
        }
        order.addProperty("ORDER_STATE", "06");
        if (paid) {
            order.addProperty("PAY_STATE", "04");
            order.addProperty("ORDER_REFUND_AMT", Products.text(order, "ORDER_AMT"));
            server.home.queue(member, "01", Map.of("ID", Products.text(order, "ORDER_ID"), "RELATION_ID", Products.text(order, "ORDER_ID"),
                    "REFUND_NOTE", String.format("您的订单%s已退款%.2f元，请注意查收。", Products.text(order, "ORDER_ID"),
                            Products.number(order, "ORDER_AMT") / 100.0)));
        }
        server.coupons.giveBack(member, Products.text(order, "LOG_ID"));
        server.notices.add(member, "01", Products.text(order, "ORDER_ID"), "订单已取消",
                paid ? "您的订单已取消，支付金额将原路退回。" : "您的订单已取消。",
                Products.text(order.getAsJsonArray("PRODUCTLIST").get(0).getAsJsonObject(), "PROIMAGE"));
        return null;
    }

    /** Takes a cancelled or completed order out of the member's orders. */
    private Object delete(Map<String, String> form) {
        Accounts.Member member = server.accounts.member(form);
        JsonObject order = order(member, form.get("ORDER_ID"));
        if (!List.of("06", "02").contains(state(order))) {
            throw new ShopServer.Refusal("000016", "订单未完成，不能删除");
        }
        server.orders.of(member).remove(order);
        return null;
    }

    /**
     * Puts the order's lines back in the cart, each with its quantity and processing, as far as
     * shelf, stock and limit allow; when not one could go in, refused as the cart refused the first.
     */
    private Object again(Map<String, String> form) {
        Accounts.Member member = server.accounts.member(form);
        ShopServer.Refusal refused = null;
        int put = 0;
        for (JsonElement element : order(member, form.get("ORDER_ID")).getAsJsonArray("PRODUCTLIST")) {
            JsonObject line = element.getAsJsonObject();
            Map<String, String> product = Map.of("PRODUCT_BARCODE", Products.text(line, "PRODUCT_BARCODE"),
                    "PRODUCT_CLFS", Products.text(line, "PRODUCT_CLFS"));
            try {
                for (long i = 0; i < Products.number(line, "PRODUCT_NUM"); i++, put++) {
                    server.cart.change(member, product, 1);
                }
            } catch (ShopServer.Refusal refusal) {
                refused = refused == null ? refusal : refused;
            }
        }
        if (put == 0 && refused != null) {
            throw refused;
        }
        return null;
    }

    /** Hurries a paid order not yet delivered, once within REMIND_MINUTES. */
    private Object remind(Map<String, String> form) {
        JsonObject order = order(form);
        if (state(order).equals("01")) {
            throw new ShopServer.Refusal("000017", "订单未支付，请先支付");
        }
        if (!TYPES.get("02").contains(state(order))) {
            throw new ShopServer.Refusal("000018", "订单已结束，无需催单");
        }
        long minutes = Products.number(server.shop.getAsJsonObject("orderService"), "REMIND_MINUTES");
        String last = Products.text(order, "REMINDED_AT");
        LocalDateTime now = LocalDateTime.now();
        if (!last.isEmpty() && LocalDateTime.parse(last, Coupons.TIME).plusMinutes(minutes).isAfter(now)) {
            throw new ShopServer.Refusal("000019", "您已催过单了，请" + minutes + "分钟后再试");
        }
        order.addProperty("REMINDED_AT", now.format(Coupons.TIME));
        return new ShopServer.Said(state(order).equals("03") ? "已催促门店尽快为您备货" : "已催促骑手尽快为您送达", null);
    }

    /**
     * The hidden number (STATE 00, PHONUMBER) that reaches the order's rider while the order is on
     * its way, bound to the order once; after delivery the binding is over (STATE 01).
     */
    private Object riderPhone(Map<String, String> form) {
        JsonObject order = order(form);
        if (Products.text(order, "COURIER_MOBILE").isEmpty()) {
            throw new ShopServer.Refusal("000020", "订单暂无配送员");
        }
        if (!state(order).equals("04")) {
            return Map.of("STATE", "01");
        }
        if (!order.has("PRIVATE_PHONE")) {
            List<JsonElement> numbers = server.shop.getAsJsonObject("orderService").getAsJsonArray("PRIVATE_NUMBERS").asList();
            order.addProperty("PRIVATE_PHONE", numbers.get(bindings++ % numbers.size()).getAsString());
        }
        return Map.of("STATE", "00", "PHONUMBER", Products.text(order, "PRIVATE_PHONE"));
    }

    /** Keeps the member's evaluation of an order delivered and not yet evaluated; the order is then completed. */
    private Object evaluate(Map<String, String> form) {
        JsonObject order = order(form);
        if (state(order).equals("02")) {
            throw new ShopServer.Refusal("000021", "该订单已评价");
        }
        if (!state(order).equals("05")) {
            throw new ShopServer.Refusal("000022", "订单未送达，暂不能评价");
        }
        JsonObject evaluation = new JsonObject();
        for (String key : new String[]{"PRODUCT_SATISFACTION", "RIDER_SATISFACTION", "COMMODITY_EVALUATION"}) {
            evaluation.addProperty(key, form.getOrDefault(key, ""));
        }
        evaluation.addProperty("EVALUATION_TIME", Accounts.now());
        order.add("EVALUATION", evaluation);
        order.addProperty("ORDER_STATE", "02");
        return new ShopServer.Said("评价成功", null);
    }
}
