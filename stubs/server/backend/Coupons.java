// Part of the backend replacement (see ShopServer): each member's coupons. A new member holds the
// coupons that shop.json's "coupons" give (each valid VALID_DAYS from its first visit; a negative
// number makes one already expired). A coupon is unused (USE_STATUS 00), used by an order (01) or
// expired (02); it takes COUPON_AMT off an order whose amount reaches MIN_CONSUME_AMT (of its goods
// PRODUCTS alone when it names some: a full-cut coupon of certain goods). More are given by
// shop.json's "couponTypes": the coupon centre's offers (claimed within today's receive window), the
// exclusive ones by "exclusiveTypes", each claimed up to RECEIVE_LIMIT times a member (1 when unset)
// while fewer than GRANT_NUM are given; "giftCodes" (a code gives its coupon once a member); and gift
// coupons (COUPON_TYPE 04), whose products go to the cart free, held under the coupon (ACT019).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class Coupons {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final ShopServer server;
    /** Each member's coupons by MEMBER_ID, in the order received. */
    private final Map<String, List<JsonObject>> byMember = new HashMap<>();
    private int logIds;

    Coupons(ShopServer server) {
        this.server = server;
        server.paths.put("m29user/mer/getMerCouponList", this::forOrder);
        server.paths.put("m29user/coupon/couponListnew", this::centre);
        server.paths.put("m29user/coupon/receivecoupon", form -> claim(form, "RECEIVE_ID"));
        server.paths.put("m29user/coupon/exclusiveList", form -> Map.of("LIST", server.products.objects("exclusiveTypes").collect(Collectors.toList())));
        server.paths.put("m29user/vipcoupon/vipcouponList", this::exclusive);
        server.paths.put("m29user/vipcoupon/receivevipcoupon", form -> claim(form, "EXCLUSIVE_TYPE_ID"));
        server.paths.put("m29user/coupon/usercodeExchange", this::exchange);
        server.paths.put("m29user/pro/getGiftCouponProList", this::giftProducts);
        server.paths.put("m29user/cart/collectionGiftCertificatePro", this::collect);
        server.paths.put("m29user/pro/getProList1", form -> server.products.page(
                server.browse.listed(goods(definition(form.get("COUPON_ID"))), form, "", "PRICE_ORDER", ""), form));
        server.cart.discounts.put("ACT019", (gift, lines) -> server.cart.amount(lines));
        server.paths.put("m29user/coupon/ordercouponList", this::payBack);
    }

    /** The member's coupons, the seeds of shop.json given at the first call. */
    public List<JsonObject> of(Accounts.Member member) {
        return byMember.computeIfAbsent(member.memberId, id -> {
            List<JsonObject> coupons = new ArrayList<>();
            for (JsonElement seed : server.shop.getAsJsonArray("coupons")) {
                coupons.add(issue(seed.getAsJsonObject(), id));
            }
            return coupons;
        });
    }

    /** A coupon of the definition given to the member now, valid VALID_DAYS from now. */
    private JsonObject issue(JsonObject definition, String memberId) {
        JsonObject coupon = definition.deepCopy();
        LocalDateTime now = LocalDateTime.now();
        long days = coupon.remove("VALID_DAYS").getAsLong();
        coupon.addProperty("LOG_ID", String.format("L%06d", ++logIds));
        coupon.addProperty("MEMBER_ID", memberId);
        coupon.addProperty("ORG_ID", "m29");
        coupon.addProperty("COUPON_TIME", now.format(TIME));
        coupon.addProperty("VALID_START_TIME", now.format(TIME));
        coupon.addProperty("VALID_END_TIME", now.plusDays(days).format(TIME));
        coupon.addProperty("USED", false);
        return coupon;
    }

    /** USE_STATUS of a coupon: 00 unused, 01 used, 02 expired. */
    public static String useStatus(JsonObject coupon) {
        return coupon.get("USED").getAsBoolean() ? "01"
                : Products.text(coupon, "VALID_END_TIME").compareTo(Accounts.now()) < 0 ? "02" : "00";
    }

    /** What is missing for the coupon to take its amount off amount, or null when it can. */
    private static String unavailable(JsonObject coupon, long amount) {
        switch (useStatus(coupon)) {
            case "01":
                return "优惠券已使用";
            case "02":
                return "优惠券已过期";
            default:
                long missing = Products.number(coupon, "MIN_CONSUME_AMT") - amount;
                return missing > 0 ? String.format("还差%.2f元可用", missing / 100.0) : null;
        }
    }

    /**
     * The amount in fen that the member's coupon LOG_ID takes off amount, once it is marked used
     * when use holds; 0 for no LOG_ID; the refusal when it can't be used on amount.
     */
    public long off(Accounts.Member member, String logId, long amount, boolean use) {
        if (logId == null || logId.isEmpty()) {
            return 0;
        }
        JsonObject coupon = held(member, logId);
        String reason = unavailable(coupon, counted(member, coupon, amount));
        if (reason != null) {
            throw new ShopServer.Refusal("300002", reason);
        }
        if (use) {
            coupon.addProperty("USED", true);
        }
        return Products.number(coupon, "COUPON_AMT");
    }

    /** The member's coupon LOG_ID, else the refusal. */
    private JsonObject held(Accounts.Member member, String logId) {
        return of(member).stream().filter(c -> Products.text(c, "LOG_ID").equals(logId)).findFirst()
                .orElseThrow(() -> new ShopServer.Refusal("300001", "优惠券不存在"));
    }

    private static boolean gift(JsonObject coupon) {
        return "04".equals(Products.text(coupon, "COUPON_TYPE"));
    }

    /** The barcodes of the coupon's goods (none when it holds for every product). */
    private static List<String> barcodes(JsonObject coupon) {
        return coupon.has("PRODUCTS") ? coupon.getAsJsonArray("PRODUCTS").asList().stream()
                .map(JsonElement::getAsString).collect(Collectors.toList()) : List.of();
    }

    /** The products on the shelf among the coupon's goods. */
    private List<JsonObject> goods(JsonObject coupon) {
        List<String> barcodes = barcodes(coupon);
        return server.products.shelf().filter(p -> barcodes.contains(Products.text(p, "PRODUCT_BARCODE"))).collect(Collectors.toList());
    }

    /**
     * What counts toward the coupon's threshold out of amount: the member's selected lines of its
     * goods bought (not gifts) when it names some, else amount itself.
     */
    private long counted(Accounts.Member member, JsonObject coupon, long amount) {
        List<String> barcodes = barcodes(coupon);
        return barcodes.isEmpty() ? amount : server.cart.amount(server.cart.sum(member).lines.stream()
                .filter(line -> line.gift == null && barcodes.contains(line.barcode)).collect(Collectors.toList()));
    }

    /**
     * The cart's totals with the rule of the coupon couponId when one is named: CART_COUPON_PRO_AMT,
     * what counts toward its threshold, and once that reaches it while the member holds the coupon
     * unused, its amount off CART_AMT, added to CART_DISCOUNT_AMT.
     */
    Map<String, Object> withCoupon(Accounts.Member member, String couponId, Map<String, Object> totals) {
        if (couponId == null || couponId.isEmpty()) {
            return totals;
        }
        JsonObject held = of(member).stream().filter(c -> Products.text(c, "COUPON_ID").equals(couponId)
                && useStatus(c).equals("00")).findFirst().orElse(null);
        long pay = Long.parseLong((String) totals.get("CART_AMT"));
        long counted = counted(member, held != null ? held : definition(couponId), pay);
        totals.put("CART_COUPON_PRO_AMT", String.valueOf(counted));
        if (held != null && unavailable(held, counted) == null) {
            long off = Products.number(held, "COUPON_AMT");
            totals.put("CART_AMT", String.valueOf(pay - off));
            totals.put("CART_DISCOUNT_AMT", String.valueOf(Long.parseLong((String) totals.get("CART_DISCOUNT_AMT")) + off));
        }
        return totals;
    }

    /** The coupon of shop.json's "couponTypes" with this COUPON_ID, else the refusal. */
    private JsonObject definition(String couponId) {
        return server.products.objects("couponTypes").filter(c -> Products.text(c, "COUPON_ID").equals(couponId)).findFirst()
                .orElseThrow(() -> new ShopServer.Refusal("300001", "优惠券不存在"));
    }

    /** How many of COUPON_ID the coupons given hold: the member's, or everybody's for null. */
    private long given(Accounts.Member member, String couponId) {
        return (member == null ? byMember.values().stream().flatMap(List::stream) : of(member).stream())
                .filter(c -> Products.text(c, "COUPON_ID").equals(couponId)).count();
    }

    private static long limit(JsonObject offer) {
        return offer.has("RECEIVE_LIMIT") ? Products.number(offer, "RECEIVE_LIMIT") : 1;
    }

    /** Today's receive window of a coupon centre offer: its start and end times. */
    private static String[] window(JsonObject offer) {
        String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        return new String[]{today + Products.text(offer, "RECEIVE_START"), today + Products.text(offer, "RECEIVE_END")};
    }

    /**
     * An offer as the member sees it: FLAG 00 once the member holds all it may claim (then it is
     * used), else 01; RECEIVE_NUM given out; the validity a coupon claimed now would have.
     */
    private JsonObject offered(Accounts.Member member, JsonObject offer) {
        JsonObject row = offer.deepCopy();
        row.remove("PRODUCTS");
        LocalDateTime now = LocalDateTime.now();
        row.addProperty("FLAG", given(member, Products.text(offer, "COUPON_ID")) >= limit(offer) ? "00" : "01");
        row.addProperty("RECEIVE_NUM", String.valueOf(given(null, Products.text(offer, "COUPON_ID"))));
        row.addProperty("VALID_START_TIME", now.format(TIME));
        row.addProperty("VALID_END_TIME", now.plusDays(Products.number(offer, "VALID_DAYS")).format(TIME));
        return row;
    }

    /** The coupon centre: its picture and the offers whose window is not over today, by window. */
    private Object centre(Map<String, String> form) {
        Accounts.Member member = server.accounts.member(form);
        String now = Accounts.now();
        Map<String, JsonObject> windows = new LinkedHashMap<>();
        server.products.objects("couponTypes").filter(offer -> offer.has("RECEIVE_ID") && window(offer)[1].compareTo(now) >= 0).forEach(offer -> {
            String[] window = window(offer);
            JsonObject group = windows.computeIfAbsent(window[0] + window[1], key -> new JsonObject());
            group.addProperty("RECEIVE_START_TIME", window[0]);
            group.addProperty("RECEIVE_END_TIME", window[1]);
            if (!group.has("DATA")) {
                group.add("DATA", new JsonArray());
            }
            JsonObject row = offered(member, offer);
            row.addProperty("RECEIVE_START_TIME", window[0]);
            row.addProperty("RECEIVE_END_TIME", window[1]);
            group.getAsJsonArray("DATA").add(row);
        });
        return Map.of("PIC_URL", server.shop.get("couponCentrePicture").getAsString(), "LIST", new ArrayList<>(windows.values()));
    }

    /** The exclusive coupons of EXCLUSIVE_TYPE_ID (all for none) as the member sees them. */
    private Object exclusive(Map<String, String> form) {
        Accounts.Member member = server.accounts.member(form);
        String type = form.getOrDefault("EXCLUSIVE_TYPE_ID", "");
        return Map.of("LIST", server.products.objects("couponTypes").filter(offer -> offer.has("EXCLUSIVE_TYPE_ID")
                && (type.isEmpty() || Products.text(offer, "EXCLUSIVE_TYPE_ID").equals(type)))
                .map(offer -> offered(member, offer)).collect(Collectors.toList()));
    }

    /**
     * The member claims COUPON_ID: an offer of the coupon centre (its RECEIVE_ID, within today's
     * window) or, for key EXCLUSIVE_TYPE_ID, an exclusive coupon.
     */
    private Object claim(Map<String, String> form, String key) {
        Accounts.Member member = server.accounts.member(form);
        JsonObject offer = definition(form.get("COUPON_ID"));
        if (!offer.has(key) || key.equals("RECEIVE_ID") && !Products.text(offer, key).equals(form.get(key))) {
            throw new ShopServer.Refusal("300001", "优惠券不存在");
        }
        String now = Accounts.now();
        if (key.equals("RECEIVE_ID") && window(offer)[0].compareTo(now) > 0) {
            throw new ShopServer.Refusal("300004", "还未到领取时间");
        }
        if (key.equals("RECEIVE_ID") && window(offer)[1].compareTo(now) < 0) {
            throw new ShopServer.Refusal("300004", "本场领取已结束");
        }
        if (given(member, Products.text(offer, "COUPON_ID")) >= limit(offer)) {
            throw new ShopServer.Refusal("300003", "您已领取过该优惠券");
        }
        if (given(null, Products.text(offer, "COUPON_ID")) >= Products.number(offer, "GRANT_NUM")) {
            throw new ShopServer.Refusal("300003", "优惠券已领完");
        }
        of(member).add(issue(offer, member.memberId));
        return null;
    }

    /** The code USER_CODE of shop.json's "giftCodes" gives the member its coupon, once a member. */
    private Object exchange(Map<String, String> form) {
        Accounts.Member member = server.accounts.member(form);
        String code = form.getOrDefault("USER_CODE", "");
        JsonObject exchanged = server.products.objects("giftCodes").filter(c -> Products.text(c, "USER_CODE").equals(code)).findFirst()
                .orElseThrow(() -> new ShopServer.Refusal("300005", "兑换码不存在"));
        if (of(member).stream().anyMatch(c -> Products.text(c, "USER_CODE").equals(code))) {
            throw new ShopServer.Refusal("300006", "该兑换码已兑换过");
        }
        JsonObject coupon = issue(definition(Products.text(exchanged, "COUPON_ID")), member.memberId);
        coupon.addProperty("USER_CODE", code);
        of(member).add(coupon);
        return new ShopServer.Said("兑换成功", null);
    }

    /** PROLIST: the gift coupon COUPON_ID's products as the member sees them, TAKE 01 for one taken with it. */
    private Object giftProducts(Map<String, String> form) {
        Accounts.Member member = server.accounts.member(form);
        String couponId = form.getOrDefault("COUPON_ID", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject product : goods(definition(couponId))) {
            JsonObject item = server.products.item(product, member);
            boolean taken = of(member).stream().anyMatch(c -> Products.text(c, "COUPON_ID").equals(couponId)
                    && c.has("TAKEN") && c.getAsJsonArray("TAKEN").contains(product.get("PRODUCT_BARCODE")));
            item.addProperty("TAKE", taken ? "01" : "00");
            item.addProperty("COUPON_ID", couponId);
            list.add(item);
        }
        return Map.of("PROLIST", list);
    }

    /**
     * The member takes PRODUCT_BARCODE, one of the products of the gift coupon LOG_ID: a line of one
     * in the cart held under the coupon (ACT019), which takes its amount off; the coupon is used once
     * COUPON_PRO_NUM products are taken with it.
     */
    private Object collect(Map<String, String> form) {
        Accounts.Member member = server.accounts.member(form);
        JsonObject coupon = held(member, form.get("LOG_ID"));
        String barcode = form.getOrDefault("PRODUCT_BARCODE", "");
        if (!gift(coupon) || !barcodes(coupon).contains(barcode)) {
            throw new ShopServer.Refusal("300007", "该商品不在礼品券的领取范围内");
        }
        String reason = unavailable(coupon, 0);
        if (reason != null) {
            throw new ShopServer.Refusal("300002", reason);
        }
        JsonObject product = server.products.onSale(barcode);
        if (Products.number(product, "PURCHASE_STOCK") <= 0) {
            throw new ShopServer.Refusal("000007", "商品已售罄");
        }
        Cart.Line line = new Cart.Line(barcode, Products.number(product, "PRODUCT_RETAIL_PRICE"));
        line.num = 1;
        line.gift = new JsonObject();
        line.gift.addProperty("ACT_TYPE", "ACT019");
        line.gift.addProperty("ACT_ID", Products.text(coupon, "COUPON_ID"));
        line.gift.addProperty("ACTTAG_ID", Products.text(coupon, "LOG_ID"));
        line.gift.addProperty("ACT_NAME", Products.text(coupon, "COUPON_NAME"));
        server.cart.lines(member).put(Products.text(coupon, "LOG_ID") + barcode, line);
        JsonArray taken = coupon.has("TAKEN") ? coupon.getAsJsonArray("TAKEN") : new JsonArray();
        taken.add(barcode);
        coupon.add("TAKEN", taken);
        coupon.addProperty("USED", taken.size() >= Products.number(coupon, "COUPON_PRO_NUM"));
        return new ShopServer.Said("领取成功", null);
    }

    /**
     * The member's coupons of USE_STATUS (all for none) as they stand against the order the cart's
     * selected lines make: the usable ones first (COUPON_STATUS 00), the greatest amount first; for
     * the others COUPON_STATUS 01 and why (COUPON_DIFFERENCE -1: it can never be used on it). The
     * order's own list (INVOKE 01) leaves out the gift coupons, which take nothing off an order.
     */
    private Object forOrder(Map<String, String> form) {
        Accounts.Member member = server.accounts.member(form);
        long amount = server.cart.sum(member).pay();
        String status = form.getOrDefault("USE_STATUS", "");
        List<JsonObject> listed = new ArrayList<>();
        for (JsonObject coupon : of(member)) {
            if ((status.isEmpty() || status.equals(useStatus(coupon))) && !(gift(coupon) && "01".equals(form.get("INVOKE")))) {
                JsonObject row = coupon.deepCopy();
                row.remove("USED");
                long counted = counted(member, coupon, amount);
                String reason = unavailable(coupon, counted);
                row.addProperty("USE_STATUS", useStatus(coupon));
                row.addProperty("COUPON_STATUS", reason == null ? "00" : "01");
                row.addProperty("COUPON_UNAVAILABLE_REASON", reason == null ? "" : reason);
                row.addProperty("COUPON_DIFFERENCE", reason == null ? "0" : useStatus(coupon).equals("00")
                        ? String.valueOf(Products.number(coupon, "MIN_CONSUME_AMT") - counted) : "-1");
                listed.add(row);
            }
        }
        listed.sort(Comparator.comparing((JsonObject c) -> Products.text(c, "COUPON_STATUS"))
                .thenComparing(c -> -Products.number(c, "COUPON_AMT")));
        Map<String, Object> answer = ShopServer.page(listed, form.get("page"), form.get("rows"), "LIST");
        answer.put("ALLCOUNT", listed.size());
        answer.put("ALLUSECOUNT", listed.stream().filter(c -> Products.text(c, "COUPON_STATUS").equals("00")).count());
        return answer;
    }

    /** Makes the member's coupon LOG_ID unused again, as its order was cancelled; nothing for none. */
    void giveBack(Accounts.Member member, String logId) {
        of(member).stream().filter(coupon -> Products.text(coupon, "LOG_ID").equals(logId)).forEach(coupon -> coupon.addProperty("USED", false));
    }

    /**
     * The coupons that paying the member's order ORDER_ID gives back: those of shop.json
     * "payBackCoupons" whose ORDER_MIN_AMT the paid order's amount reaches (none for an order unpaid
     * or cancelled). The member receives them when they are first shown, valid VALID_DAYS from then.
     */
    private Object payBack(Map<String, String> form) {
        Accounts.Member member = server.accounts.member(form);
        JsonObject order = server.orders.order(member, form.get("ORDER_ID"));
        List<JsonObject> back = new ArrayList<>();
        for (JsonElement template : server.shop.getAsJsonArray("payBackCoupons")) {
            if (Products.text(order, "PAY_STATE").equals("03") && !Products.text(order, "ORDER_STATE").equals("06")
                    && Products.number(order, "ORDER_AMT") >= Products.number(template.getAsJsonObject(), "ORDER_MIN_AMT")) {
                back.add(template.getAsJsonObject());
            }
        }
        if (!back.isEmpty() && !order.has("PAY_BACK_GIVEN")) {
            order.addProperty("PAY_BACK_GIVEN", true);
            LocalDateTime now = LocalDateTime.now();
            for (JsonObject template : back) {
                JsonObject coupon = template.deepCopy();
                coupon.remove("ORDER_MIN_AMT");
                coupon.addProperty("LOG_ID", String.format("L%06d", ++logIds));
                coupon.addProperty("MEMBER_ID", member.memberId);
                coupon.addProperty("ORG_ID", "m29");
                coupon.addProperty("COUPON_TIME", now.format(TIME));
                coupon.addProperty("VALID_START_TIME", now.format(TIME));
                coupon.addProperty("VALID_END_TIME", now.plusDays(coupon.remove("VALID_DAYS").getAsLong()).format(TIME));
                coupon.addProperty("USED", false);
                of(member).add(coupon);
            }
        }
        return Map.of("LIST", back);
    }
}
