// Part of the backend replacement (see ShopServer): each member's coupons. A new member holds the
// coupons that shop.json's "coupons" give (each valid VALID_DAYS from its first visit; a negative
// number makes one already expired). A coupon is unused (USE_STATUS 00), used by an order (01) or
// expired (02); it takes COUPON_AMT off an order whose amount reaches MIN_CONSUME_AMT.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Coupons {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final ShopServer server;
    /** Each member's coupons by MEMBER_ID, in the order received. */
    private final Map<String, List<JsonObject>> byMember = new HashMap<>();
    private int logIds;

    Coupons(ShopServer server) {
        this.server = server;
        server.paths.put("m29user/mer/getMerCouponList", this::forOrder);
        server.paths.put("m29user/coupon/ordercouponList", this::payBack);
    }

    /** The member's coupons, the seeds of shop.json given at the first call. */
    public List<JsonObject> of(Accounts.Member member) {
        return byMember.computeIfAbsent(member.memberId, id -> {
            List<JsonObject> coupons = new ArrayList<>();
            LocalDateTime now = LocalDateTime.now();
            for (JsonElement seed : server.shop.getAsJsonArray("coupons")) {
                JsonObject coupon = seed.getAsJsonObject().deepCopy();
                long days = coupon.remove("VALID_DAYS").getAsLong();
                coupon.addProperty("LOG_ID", String.format("L%06d", ++logIds));
                coupon.addProperty("MEMBER_ID", id);
                coupon.addProperty("ORG_ID", "m29");
                coupon.addProperty("COUPON_TIME", now.format(TIME));
                coupon.addProperty("VALID_START_TIME", now.format(TIME));
                coupon.addProperty("VALID_END_TIME", now.plusDays(days).format(TIME));
                coupon.addProperty("USED", false);
                coupons.add(coupon);
            }
            return coupons;
        });
    }

    /** USE_STATUS of a coupon: 00 unused, 01 used, 02 expired. */
    public static String useStatus(JsonObject coupon) {
        return coupon.get("USED").getAsBoolean() ? "01"
                : Products.text(coupon, "VALID_END_TIME").compareTo(LocalDateTime.now().format(TIME)) < 0 ? "02" : "00";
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
        JsonObject coupon = of(member).stream().filter(c -> Products.text(c, "LOG_ID").equals(logId)).findFirst()
                .orElseThrow(() -> new ShopServer.Refusal("300001", "优惠券不存在"));
        String reason = unavailable(coupon, amount);
        if (reason != null) {
            throw new ShopServer.Refusal("300002", reason);
        }
        if (use) {
            coupon.addProperty("USED", true);
        }
        return Products.number(coupon, "COUPON_AMT");
    }

    /**
     * The member's coupons of USE_STATUS (all for none) as they stand against the order the cart's
     * selected lines make: the usable ones first (COUPON_STATUS 00), the greatest amount first; for
     * the others COUPON_STATUS 01 and why (COUPON_DIFFERENCE -1: it can never be used on it).
     */
    private Object forOrder(Map<String, String> form) {
        Accounts.Member member = server.accounts.member(form);
        long amount = server.cart.sum(member).pay();
        String status = form.getOrDefault("USE_STATUS", "");
        List<JsonObject> listed = new ArrayList<>();
        for (JsonObject coupon : of(member)) {
            if (status.isEmpty() || status.equals(useStatus(coupon))) {
                JsonObject row = coupon.deepCopy();
                row.remove("USED");
                String reason = unavailable(coupon, amount);
                row.addProperty("USE_STATUS", useStatus(coupon));
                row.addProperty("COUPON_STATUS", reason == null ? "00" : "01");
                row.addProperty("COUPON_UNAVAILABLE_REASON", reason == null ? "" : reason);
                row.addProperty("COUPON_DIFFERENCE", reason == null ? "0" : useStatus(coupon).equals("00")
                        ? String.valueOf(Products.number(coupon, "MIN_CONSUME_AMT") - amount) : "-1");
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
