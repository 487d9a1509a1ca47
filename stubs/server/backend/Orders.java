// Part of the backend replacement (see ShopServer): each member's orders. A shop order is made from
// the cart's selected lines for a delivery address, a delivery slot, a remark and a coupon, with
// the fees of shop.json's "delivery" (a delivery fee waived from PS_MJ_FEE, no delivery below
// PS_START_FEE); a new member also holds the device rentals of shop.json's "deviceOrders" and the
// paid shop orders of "shopOrders" (sorting, on its way with a rider, to evaluate, completed). An
// order keeps its lines, amounts, address, slot, remark, coupon, ORDER_STATE (a shop order: 01
// unpaid, 03 sorting, 04 on its way, 05 to evaluate, 02 completed, 06 cancelled; a rental: 02
// unpaid, 03 paid) and PAY_STATE (01 unpaid, 03 paid); a rental can be paid from the wallet. What
// the member does with its orders afterwards is MyOrders'.
// WeChat and Alipay are not here: a payment through them gets its request (a prepay id or an order
// string) and the order stays unpaid, as no payment notice ever comes. The member gets an order
// message (Notices) when an order is made or paid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class Orders {
    /** What the member's selected cart lines come to as an order, in fen. */
    private static final class Quote {
        Cart.Sum sum;
        long coupon;
        long fee;
        JsonObject delivery;
        final JsonArray invalid = new JsonArray();

        long pay() {
            return sum.pay() - coupon + fee;
        }

        boolean belowStart() {
            return sum.amount < Products.number(delivery, "PS_START_FEE");
        }
    }

    private final ShopServer server;
    /** Each member's orders by MEMBER_ID, the oldest first. */
    private final Map<String, List<JsonObject>> byMember = new HashMap<>();
    private int made;

    Orders(ShopServer server) {
        this.server = server;
        server.paths.put("m29user/order/getOrderDeliveryTime", form -> {
            server.addresses.address(server.accounts.member(form), form.get("SHIP_ID"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("KSSD", Products.text(delivery(), "KSSD"));
            answer.put("DELIVERYTIME", slots());
            return answer;
        });
        server.paths.put("m29user/order/checkOrderProState", this::check);
        server.paths.put("m29user/order/merCreateOrder", this::create);
        server.paths.put("m29user/fastpayorder/getpayMethodList",
                form -> Map.of("LIST", server.shop.getAsJsonArray("payMethods")));
        server.paths.put("m29user/fastpayorder/orderpay", this::orderPay);
        server.paths.put("m29user/usrApp/userActivePay", this::rentalPay);
        server.paths.put("m29user/order/queryorder", this::payState);
        server.paths.put("m29user/usrApp/getUerOrderDetails",
                form -> order(server.accounts.member(form), form.get("ORDERID")));
    }

    /** The member's orders, the rentals and shop orders of shop.json given at the first call. */
    public List<JsonObject> of(Accounts.Member member) {
        return byMember.computeIfAbsent(member.memberId, id -> {
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement seed : server.shop.getAsJsonArray("deviceOrders")) {
                JsonObject order = seed.getAsJsonObject().deepCopy();
                order.addProperty("ORDER_ID", nextId());
                order.addProperty("MEMBER_ID", id);
                orders.add(order);
            }
            for (JsonElement seed : server.shop.getAsJsonArray("shopOrders")) {
                orders.add(paid(member, seed.getAsJsonObject()));
            }
            return orders;
        });
    }

    /**
     * The paid shop order of a seed: its LINES (barcode to quantity) at the catalogue's prices with
     * the delivery fee, made HOURS_AGO for delivery in the next hour to shopOrderAddress, in the
     * seed's ORDER_TYPE and ORDER_STATE, with the seed's rider where it names one.
     */
    private JsonObject paid(Accounts.Member member, JsonObject seed) {
        JsonObject order = seed.deepCopy();
        order.remove("LINES");
        order.remove("HOURS_AGO");
        server.shop.getAsJsonObject("shopOrderAddress").entrySet().forEach(field -> order.add(field.getKey(), field.getValue()));
        LocalDateTime made = LocalDateTime.now().minusHours(seed.get("HOURS_AGO").getAsLong());
        LocalDateTime start = made.truncatedTo(ChronoUnit.HOURS).plusHours(1);
        order.addProperty("ORDER_ID", nextId());
        order.addProperty("MEMBER_ID", member.memberId);
        order.addProperty("SHIP_MOBILE", member.mobile);
        order.addProperty("PAY_STATE", "03");
        order.addProperty("CREATE_TIME", made.format(Coupons.TIME));
        order.addProperty("PAY_SUC_TIME", made.plusMinutes(1).format(Coupons.TIME));
        order.addProperty("DELIVERYTIME_START", start.format(Coupons.TIME));
        order.addProperty("DELIVERYTIME_END", start.plusHours(1).format(Coupons.TIME));
        Quote quote = new Quote();
        quote.sum = new Cart.Sum();
        seed.getAsJsonObject("LINES").entrySet().forEach(line -> {
            Cart.Line bought = new Cart.Line(line.getKey(), 0);
            bought.num = line.getValue().getAsInt();
            quote.sum.lines.add(bought);
            quote.sum.num += bought.num;
        });
        quote.sum.amount = server.cart.amount(quote.sum.lines);
        quote.delivery = delivery();
        quote.fee = fee(quote.sum.amount);
        fill(order, quote);
        return order;
    }

    /** PAY_STATE of the member's order ORDER_ID (or ORDERID), or of the wallet recharge of that id. */
    private Object payState(Map<String, String> form) {
        Accounts.Member member = server.accounts.member(form);
        String id = form.getOrDefault("ORDER_ID", form.get("ORDERID"));
        return Map.of("PAY_STATE", server.wallet.recharges(member).stream().filter(recharge -> recharge.get("ORDER_ID").equals(id))
                .map(recharge -> recharge.get("PAY_STATE")).findFirst().orElseGet(() -> Products.text(order(member, id), "PAY_STATE")));
    }

    /** The member's order ORDER_ID, else the refusal that it does not exist. */
    public JsonObject order(Accounts.Member member, String orderId) {
        return of(member).stream().filter(order -> Products.text(order, "ORDER_ID").equals(orderId)).findFirst()
                .orElseThrow(() -> new ShopServer.Refusal("000012", "订单不存在"));
    }

    String nextId() {
        return Accounts.now() + String.format("%04d", ++made);
    }

    private JsonObject delivery() {
        return server.shop.getAsJsonObject("delivery");
    }

    /** The delivery fee of an order of amount: none from PS_MJ_FEE up. */
    private long fee(long amount) {
        return amount >= Products.number(delivery(), "PS_MJ_FEE") ? 0 : Products.number(delivery(), "PS_FEE");
    }

    /**
     * The days from today (DAYS of them) with their slots of SLOT_HOURS between OPEN_HOUR and
     * CLOSE_HOUR that have not ended; a day with none left is left out.
     */
    private List<Map<String, Object>> slots() {
        JsonObject delivery = delivery();
        int open = (int) Products.number(delivery, "OPEN_HOUR");
        int close = (int) Products.number(delivery, "CLOSE_HOUR");
        int hours = (int) Products.number(delivery, "SLOT_HOURS");
        LocalDateTime now = LocalDateTime.now();
        List<Map<String, Object>> days = new ArrayList<>();
        for (int day = 0; day < Products.number(delivery, "DAYS"); day++) {
            LocalDate date = now.toLocalDate().plusDays(day);
            List<Map<String, String>> times = new ArrayList<>();
            for (int hour = open; hour + hours <= close; hour += hours) {
                LocalDateTime start = date.atTime(hour, 0);
                if (start.plusHours(hours).isAfter(now)) {
                    times.add(Map.of("STARE_TIME", start.format(Coupons.TIME), "END_TIME", start.plusHours(hours).format(Coupons.TIME)));
                }
            }
            if (!times.isEmpty()) {
                days.add(Map.of("DATE", date.format(DateTimeFormatter.BASIC_ISO_DATE), "TIME", times));
            }
        }
        return days;
    }

    /**
     * The quote for the member's selected cart lines to the address SHIP_ID (none: no address yet)
     * with the coupon LOG_ID, marked used when use holds. Refused for an address no store delivers
     * to, a line off the shelf or a coupon that can't be used; the lines out of stock, or short of
     * their quantity, are its invalid ones.
     */
    private Quote quote(Accounts.Member member, Map<String, String> form, boolean use) {
        String shipId = form.getOrDefault("SHIP_ID", "");
        if (!shipId.isEmpty()) {
            Map<String, String> address = server.addresses.address(member, shipId);
            if (server.areas.stores().stream().noneMatch(store -> Products.text(store, "STORE_ID").equals(address.get("STORE_ID"))
                    && Areas.serves(store, address.get("LATITUDE"), address.get("LONGITUDE")))) {
                throw new ShopServer.Refusal("000009", "超过配送范围，请重新选择地址！");
            }
            server.addresses.priced.put(member.memberId, shipId);
        }
        List<String> offShelf = new ArrayList<>();
        Quote quote = new Quote();
        for (Cart.Line line : server.cart.lines(member).values()) {
            JsonObject product = server.products.product(line.barcode);
            if (line.selected && !Products.onShelf(product)) {
                offShelf.add("【" + Products.text(product, "PRODUCT_NAME") + "】");
            } else if (line.selected && line.num > Products.number(product, "PURCHASE_STOCK")) {
                JsonObject row = server.products.item(product, member);
                row.addProperty("PRODUCT_AMT", String.valueOf(line.addedPrice));
                row.addProperty("PRODUCT_STATE", "02");
                row.addProperty("IS_SELECTION", "01");
                row.addProperty("CART_ID", member.memberId);
                quote.invalid.add(row);
            }
        }
        if (!offShelf.isEmpty()) {
            throw new ShopServer.Refusal("000008", "商品" + String.join("，", offShelf) + "已下架，请调整之后再结算");
        }
        quote.sum = server.cart.sum(member);
        quote.delivery = delivery();
        quote.coupon = server.coupons.off(member, form.get("LOG_ID"), quote.sum.pay(), use);
        quote.fee = fee(quote.sum.amount);
        return quote;
    }

    /** The fees and amounts of the order the selected cart lines would make, and its invalid lines. */
    private Object check(Map<String, String> form) {
        Quote quote = quote(server.accounts.member(form), form, false);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("CART_AMT", String.valueOf(quote.pay()));
        answer.put("CART_DISCOUNT_AMT", String.valueOf(quote.sum.discount));
        answer.put("COUPON_AMT", String.valueOf(quote.coupon));
        answer.put("PS_FEE", String.valueOf(quote.fee));
        for (String key : new String[]{"PS_MJ_FEE", "PS_START_FEE"}) {
            answer.put(key, Products.text(quote.delivery, key));
        }
        answer.put("PS_STATE", quote.belowStart() ? "02" : "01");
        answer.put("CARTINVALIDPROLIST", quote.invalid);
        return answer;
    }

    /**
     * An unpaid order of the selected cart lines to the address SHIP_ID in an offered slot
     * (DELIVERYTIME1–DELIVERYTIME2), with the remark ORDER_DESC and the coupon LOG_ID (then used);
     * its lines leave the cart. The answer is the payment request of PAY_MODE (01 WeChat, 02 Alipay).
     */
    private Object create(Map<String, String> form) {
        Accounts.Member member = server.accounts.member(form);
        Map<String, String> address = server.addresses.address(member, form.get("SHIP_ID"));
        String payMode = form.getOrDefault("PAY_MODE", "");
        offered(payMode);
        String start = form.getOrDefault("DELIVERYTIME1", "");
        String end = form.getOrDefault("DELIVERYTIME2", "");
        if (slots().stream().noneMatch(day -> ((List<?>) day.get("TIME")).contains(Map.of("STARE_TIME", start, "END_TIME", end)))) {
            throw new ShopServer.Refusal("000003", "您选购的时间已失效，请调整之后在结算");
        }
        Quote quote = quote(member, form, false);
        if (quote.invalid.size() > 0) {
            throw new ShopServer.Refusal("000007", "您选购的商品已缺货，请调整之后再结算");
        }
        if (quote.sum.lines.isEmpty()) {
            throw new ShopServer.Refusal("000005", "请选择需要购买的商品！");
        }
        if (quote.belowStart()) {
            throw new ShopServer.Refusal("000010", String.format("商品金额达到%.2f元可配送", Products.number(quote.delivery, "PS_START_FEE") / 100.0));
        }
        server.coupons.off(member, form.get("LOG_ID"), quote.sum.pay(), true);
        JsonObject order = new JsonObject();
        order.addProperty("ORDER_ID", nextId());
        order.addProperty("MEMBER_ID", member.memberId);
        order.addProperty("ORDER_TYPE", "01");
        order.addProperty("ORDER_STATE", "01");
        order.addProperty("PAY_STATE", "01");
        order.addProperty("PAY_MODE", payMode);
        order.addProperty("CREATE_TIME", Accounts.now());
        order.addProperty("STORE_ID", address.get("STORE_ID"));
        for (String key : new String[]{"SHIP_ID", "SHIP_NAME", "SHIP_GENDER", "SHIP_MOBILE", "ADDRESS_TYPE", "SHIP_PLOT", "SHIP_SHOUSENUMBER"}) {
            order.addProperty(key, address.get(key));
        }
        order.addProperty("DELIVERYTIME_START", start);
        order.addProperty("DELIVERYTIME_END", end);
        order.addProperty("ORDER_DESC", form.getOrDefault("ORDER_DESC", ""));
        order.addProperty("PHONE_STATE", form.getOrDefault("PHONE_STATE", ""));
        order.addProperty("LOG_ID", form.getOrDefault("LOG_ID", ""));
        order.addProperty("USERLATITUDE", address.get("LATITUDE"));
        order.addProperty("USERLONGITUDE", address.get("LONGITUDE"));
        fill(order, quote);
        of(member).add(order);
        JsonArray lines = order.getAsJsonArray("PRODUCTLIST");
        server.notices.add(member, "01", Products.text(order, "ORDER_ID"), "订单待支付", "您的订单已提交，请尽快支付，逾期将自动取消。",
                lines.get(0).getAsJsonObject().get("PROIMAGE").getAsString());
        server.cart.remove(member, quote.sum.lines.stream().map(line -> line.barcode).collect(Collectors.toList()));
        return payRequest(order, payMode.equals("01"));
    }

    /** The order's amounts and lines (PRODUCTLIST, at the catalogue's prices) as the quote makes them. */
    private void fill(JsonObject order, Quote quote) {
        order.addProperty("PRODUCT_AMT", String.valueOf(quote.sum.amount));
        order.addProperty("FULL_REDUCTION_AMT", String.valueOf(quote.sum.discount));
        order.addProperty("COUPON_AMT", String.valueOf(quote.coupon));
        order.addProperty("DELIVERY_AMT", String.valueOf(quote.fee));
        order.addProperty("ORDER_AMT", String.valueOf(quote.pay()));
        order.addProperty("TOTALCOUNT", String.valueOf(quote.sum.num));
        JsonArray lines = new JsonArray();
        for (Cart.Line line : quote.sum.lines) {
            JsonObject product = server.products.product(line.barcode);
            JsonObject row = new JsonObject();
            row.addProperty("PRODUCT_BARCODE", line.barcode);
            row.addProperty("PRODUCT_NAME", Products.text(product, "PRODUCT_NAME"));
            row.addProperty("PROIMAGE", Products.text(product, "PROIMAGE"));
            row.addProperty("PRODUCT_NUM", String.valueOf(line.num));
            row.addProperty("PRODUCT_AMT", Products.text(product, "PRODUCT_RETAIL_PRICE"));
            row.addProperty("PRODUCT_CLFS", line.clfs);
            lines.add(row);
        }
        order.add("PRODUCTLIST", lines);
    }

    /** Refuses a METHODTYPE that getpayMethodList does not offer. */
    private void offered(String methodType) {
        if (server.shop.getAsJsonArray("payMethods").asList().stream()
                .noneMatch(method -> Products.text(method.getAsJsonObject(), "METHODTYPE").equals(methodType))) {
            throw new ShopServer.Refusal("000004", "请选择支付方式");
        }
    }

    /** An unpaid order of the member's paid again through METHODTYPE (01 WeChat, 02 Alipay). */
    private Object orderPay(Map<String, String> form) {
        JsonObject order = unpaid(server.accounts.member(form), form.get("ORDER_ID"));
        String method = form.getOrDefault("METHODTYPE", "");
        offered(method);
        order.addProperty("PAY_MODE", method);
        return payRequest(order, method.equals("01"));
    }

    /** The member's order ORDER_ID while it is unpaid, else the refusal. */
    private JsonObject unpaid(Accounts.Member member, String orderId) {
        JsonObject order = order(member, orderId);
        if (!Products.text(order, "PAY_STATE").equals("01")) {
            throw new ShopServer.Refusal("000011", "订单已支付");
        }
        return order;
    }

    /** ORDER_ID and what the app hands to WeChat Pay or Alipay for the order. */
    private Map<String, String> payRequest(JsonObject order, boolean weChat) {
        String orderId = Products.text(order, "ORDER_ID");
        Map<String, String> request = server.payRequest(orderId, Products.number(order, "ORDER_AMT"), "订单" + orderId, weChat);
        request.put("ORDER_ID", orderId);
        return request;
    }

    /**
     * The member's unpaid rental ORDERID paid through PAY_METHOD: 00 Alipay and 01 WeChat get their
     * requests; 02 takes its amount from the balance and the rental is paid.
     */
    private Object rentalPay(Map<String, String> form) {
        Accounts.Member member = server.accounts.member(form);
        JsonObject order = unpaid(member, form.get("ORDERID"));
        String method = form.getOrDefault("PAY_METHOD", "");
        if (!method.equals("02")) {
            return payRequest(order, method.equals("01"));
        }
        server.wallet.pay(member, Products.number(order, "ORDER_AMT"), Products.text(order, "ORDER_ID"));
        server.notices.add(member, "01", Products.text(order, "ORDER_ID"), "订单已支付", "您的订单已使用余额支付成功。", "");
        order.addProperty("ORDER_STATE", "03");
        order.addProperty("ORDER_STATE_MSG", "已支付");
        order.addProperty("PAY_STATE", "03");
        order.addProperty("PAY_METHOD", "03");
        order.addProperty("PAY_METHOD_MSG", "余额");
        order.addProperty("PAY_SUC_TIME", Accounts.now());
        return Map.of("ORDER_ID", Products.text(order, "ORDER_ID"));
    }
}
