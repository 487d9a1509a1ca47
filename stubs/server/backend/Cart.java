// Part of the backend replacement (see ShopServer): each member's cart — one line per product with
// its quantity (held within the product's stock and purchase limit XGSL), the price when it was put
// in (PRODUCT_AMT), its processing option and whether it is selected for checkout, and a line apart
// for a product taken with a gift coupon (see Coupons) — the cart's sums
// (the selected lines of products that can be bought, less the discounts their activities give) and
// the members' arrival reminders for products out of stock, listed as still awaited or arrived.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Cart {
    /** A line of a member's cart. */
    public static final class Line {
        public final String barcode;
        /** The unit price in fen when the line was made (PRODUCT_AMT). */
        public final long addedPrice;
        public final String created = Accounts.now();
        public int num;
        public String clfs = "";
        public boolean selected = true;
        /** The activity the line was put in under (a one-yuan gift), or null: the one that takes its product in. */
        public JsonObject act;
        /** The header of the gift coupon the line was taken with (ACT019), held in place of its product's activity. */
        public JsonObject gift;

        Line(String barcode, long addedPrice) {
            this.barcode = barcode;
            this.addedPrice = addedPrice;
        }
    }

    /** What a member's cart comes to: its selected lines that can be bought, their count and amounts. */
    public static final class Sum {
        public final List<Line> lines = new ArrayList<>();
        public int num;
        public long amount;
        public long discount;

        public long pay() {
            return amount - discount;
        }
    }

    /** The discount in fen that an activity gives on its selected lines; registered by ACT_TYPE. */
    public interface Discount {
        long off(JsonObject activity, List<Line> lines);
    }

    public final Map<String, Discount> discounts = new HashMap<>();
    private final Map<String, Map<String, Line>> carts = new HashMap<>();
    /** Arrival reminders: member id to barcode to ARRIVAL_ID, in the order they were made. */
    private final Map<String, Map<String, String>> reminders = new HashMap<>();
    /** When each reminder (ARRIVAL_ID) was made. */
    private final Map<String, String> remindedAt = new HashMap<>();
    private final ShopServer server;
    private int arrivalIds;

    Cart(ShopServer server) {
        this.server = server;
        discounts.put("ACT016", (act, lines) -> fullCut(act, amount(lines)));
        server.paths.put("m29user/cart/addCartPro", form -> quantityAnswer(form, 1));
        server.paths.put("m29user/cart/deleteCartPro", form -> quantityAnswer(form, -1));
        server.paths.put("m29user/cart/upCartPro", this::update);
        server.paths.put("m29user/cart/getCartProList", this::list);
        server.paths.put("m29user/cart/getCartProSumAmt", form -> server.coupons.withCoupon(server.accounts.member(form),
                form.get("COUPON_ID"), totals(server.accounts.member(form))));
        server.paths.put("m29user/cart/cartProSelect", form -> {
            lines(server.accounts.member(form)).values().forEach(line -> line.selected = "01".equals(form.get("IS_SELECTION")));
            return null;
        });
        server.paths.put("m29user/cart/delCartPro", form -> {
            List<String> barcodes = new ArrayList<>();
            JsonParser.parseString(form.getOrDefault("PRODUCT_BARCODE", "[]")).getAsJsonArray()
                    .forEach(barcode -> barcodes.add(barcode.getAsString()));
            remove(server.accounts.member(form), barcodes);
            return null;
        });
        server.paths.put("m29user/cart/clearCartPro", this::clear);
        server.paths.put("m29user/arrival/addArrivalRemind", this::remind);
        server.paths.put("m29user/store/ifArrivalRemind", form -> {
            Map<String, String> mine = reminders.getOrDefault(server.accounts.member(form).memberId, new HashMap<>());
            mine.entrySet().removeIf(r -> r.getKey().equals(form.get("PRODUCT_BARCODE")) || r.getValue().equals(form.get("ARRIVAL_ID")));
            return null;
        });
        server.paths.put("m29user/store/arrivalRemindList", this::remindList);
    }

    /** The member's lines, in the order they were put in. */
    public Map<String, Line> lines(Accounts.Member member) {
        return carts.computeIfAbsent(member.memberId, id -> new LinkedHashMap<>());
    }

    public int quantity(Accounts.Member member, String barcode) {
        Line line = lines(member).get(barcode);
        return line == null ? 0 : line.num;
    }

    /** The ARRIVAL_ID of the member's reminder for barcode, or null. */
    public String reminder(Accounts.Member member, String barcode) {
        return reminders.getOrDefault(member.memberId, Map.of()).get(barcode);
    }

    public void remove(Accounts.Member member, Collection<String> barcodes) {
        lines(member).values().removeIf(line -> barcodes.contains(line.barcode));
    }

    /** PRODUCT_STATE of a line's product: 00 can be bought, 01 off the shelf, 02 out of stock. */
    public String state(Line line) {
        JsonObject product = server.products.product(line.barcode);
        return !Products.onShelf(product) ? "01" : Products.number(product, "PURCHASE_STOCK") > 0 ? "00" : "02";
    }

    /**
     * The activity a line is held and counted under, or null: the gift coupon it was taken with, the
     * activity it was put in under (a one-yuan gift), else the one that takes its product in.
     */
    JsonObject activity(Line line) {
        return line.gift != null ? line.gift : line.act != null ? line.act : server.products.activity(line.barcode);
    }

    /** The lines' quantities at their products' present prices, in fen. */
    public long amount(List<Line> lines) {
        return lines.stream().mapToLong(line ->
                line.num * Products.number(server.products.product(line.barcode), "PRODUCT_RETAIL_PRICE")).sum();
    }

    /** The selected lines that can be bought, and the discounts of the activities that take them in. */
    public Sum sum(Accounts.Member member) {
        Sum sum = new Sum();
        Map<JsonObject, List<Line>> byActivity = new LinkedHashMap<>();
        for (Line line : lines(member).values()) {
            if (line.selected && state(line).equals("00")) {
                sum.lines.add(line);
                sum.num += line.num;
                JsonObject act = activity(line);
                if (act != null) {
                    byActivity.computeIfAbsent(act, a -> new ArrayList<>()).add(line);
                }
            }
        }
        sum.amount = amount(sum.lines);
        byActivity.forEach((act, lines) -> sum.discount += discounts.getOrDefault(Products.text(act, "ACT_TYPE"), (a, l) -> 0).off(act, lines));
        return sum;
    }

    /** The greatest cut (MJ_YH) among the activity's tiers whose threshold (MJ_ME) amount reaches. */
    private static long fullCut(JsonObject act, long amount) {
        long cut = 0;
        for (JsonElement tier : act.getAsJsonArray("MJ_ACTS")) {
            if (amount >= Products.number(tier.getAsJsonObject(), "MJ_ME")) {
                cut = Math.max(cut, Products.number(tier.getAsJsonObject(), "MJ_YH"));
            }
        }
        return cut;
    }

    /** CART_NUM, CART_AMT (to pay) and CART_DISCOUNT_AMT of the member's cart. */
    private Map<String, Object> totals(Accounts.Member member) {
        Sum sum = sum(member);
        Map<String, Object> totals = new LinkedHashMap<>();
        totals.put("CART_NUM", String.valueOf(sum.num));
        totals.put("CART_AMT", String.valueOf(sum.pay()));
        totals.put("CART_DISCOUNT_AMT", String.valueOf(sum.discount));
        return totals;
    }

    /**
     * Puts one more of PRODUCT_BARCODE in the member's cart (by 1, selecting its line and keeping a
     * chosen PRODUCT_CLFS) within its stock and limit, or takes one out (by -1); the new quantity.
     */
    int change(Accounts.Member member, Map<String, String> form, int by) {
        String barcode = form.getOrDefault("PRODUCT_BARCODE", "");
        Map<String, Line> lines = lines(member);
        Line line = lines.get(barcode);
        int num = (line == null ? 0 : line.num) + by;
        if (by > 0) {
            JsonObject product = server.products.onSale(barcode);
            long limit = Products.number(product, "XGSL");
            long stock = Products.number(product, "PURCHASE_STOCK");
            if (limit > 0 && num > limit) {
                throw new ShopServer.Refusal("000006", "该商品限购" + limit + "份");
            }
            if (num > stock) {
                throw new ShopServer.Refusal("000007", stock > 0 ? "库存不足，仅剩" + stock + "份" : "商品已售罄");
            }
            line = lines.computeIfAbsent(barcode, b -> new Line(b, Products.number(product, "PRODUCT_RETAIL_PRICE")));
            line.clfs = form.getOrDefault("PRODUCT_CLFS", "").isEmpty() ? line.clfs : form.get("PRODUCT_CLFS");
        }
        if (line == null) {
            return 0;
        }
        line.num = num;
        line.selected = true;
        if (num <= 0) {
            lines.remove(barcode);
        }
        return Math.max(num, 0);
    }

    private Object quantityAnswer(Map<String, String> form, int by) {
        return Map.of("CART_PRO_NUM", String.valueOf(change(server.accounts.member(form), form, by)));
    }

    /** UPNUM_TYPE 01 one more, 02 one less; else IS_SELECTION 01/00 selects the line or not. */
    private Object update(Map<String, String> form) {
        Accounts.Member member = server.accounts.member(form);
        String type = form.getOrDefault("UPNUM_TYPE", "");
        int num = type.equals("01") ? change(member, form, 1) : type.equals("02") ? change(member, form, -1)
                : quantity(member, form.getOrDefault("PRODUCT_BARCODE", ""));
        Line line = lines(member).get(form.getOrDefault("PRODUCT_BARCODE", ""));
        if (line != null && !form.getOrDefault("IS_SELECTION", "").isEmpty()) {
            line.selected = "01".equals(form.get("IS_SELECTION"));
        }
        Map<String, Object> answer = totals(member);
        answer.put("CART_PRO_NUM", String.valueOf(num));
        return answer;
    }

    /**
     * The cart as CardBean reads it: the totals, the lines that can be bought grouped by their
     * activity (ACT_TYPE 00: none) in CARTACTLIST, the others in CARTINVALIDPROLIST.
     */
    private Object list(Map<String, String> form) {
        Accounts.Member member = server.accounts.member(form);
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        JsonArray invalid = new JsonArray();
        for (Line line : lines(member).values()) {
            JsonObject row = server.products.item(server.products.product(line.barcode), member);
            row.addProperty("PRODUCT_AMT", String.valueOf(line.addedPrice));
            row.addProperty("IS_SELECTION", line.selected ? "01" : "00");
            row.addProperty("PRODUCT_CLFS", line.clfs);
            row.addProperty("PRODUCT_STATE", state(line));
            row.addProperty("CREATE_TIME", line.created);
            row.addProperty("CART_ID", member.memberId);
            if (!state(line).equals("00")) {
                invalid.add(row);
                continue;
            }
            JsonObject act = activity(line);
            JsonObject group = groups.computeIfAbsent(act == null ? "" : Products.text(act, "ACT_ID"), id -> group(act));
            row.addProperty("ACT_ID", Products.text(group, "ACT_ID"));
            row.addProperty("ACTTAG_ID", Products.text(group, "ACTTAG_ID"));
            group.getAsJsonArray("CARTPROLIST").add(row);
        }
        Map<String, Object> cart = totals(member);
        cart.put("CART_ID", member.memberId);
        cart.put("MJ_ACT_DESC", "");
        cart.put("TIME_DESC", "");
        cart.put("TIME_DESC_SHOWSTATE", "01");
        cart.put("CARTACTLIST", new ArrayList<>(groups.values()));
        cart.put("CARTINVALIDPROLIST", invalid);
        return cart;
    }

    /** The header of an activity's lines (its fields but PRODUCTS), or of the lines in none. */
    private static JsonObject group(JsonObject act) {
        JsonObject group = act == null ? new JsonObject() : act.deepCopy();
        group.remove("PRODUCTS");
        for (String key : new String[]{"ACT_TYPE", "ACT_ID", "ACTTAG_ID", "ACT_NAME"}) {
            if (!group.has(key)) {
                group.addProperty(key, key.equals("ACT_TYPE") ? "00" : "");
            }
        }
        if (!group.has("MJ_ACTS")) {
            group.add("MJ_ACTS", new JsonArray());
        }
        group.add("CARTPROLIST", new JsonArray());
        return group;
    }

    /** CLEAR_TYPE 01 takes out the lines that can't be bought; any other type, every line. */
    private Object clear(Map<String, String> form) {
        Accounts.Member member = server.accounts.member(form);
        boolean invalidOnly = "01".equals(form.get("CLEAR_TYPE"));
        lines(member).values().removeIf(line -> !invalidOnly || !state(line).equals("00"));
        return new ShopServer.Said("清空成功", totals(member));
    }

    /** A reminder for the member when PRODUCT_BARCODE is back in stock: its ARRIVAL_ID. */
    private Object remind(Map<String, String> form) {
        Accounts.Member member = server.accounts.member(form);
        String barcode = form.getOrDefault("PRODUCT_BARCODE", "");
        if (server.products.product(barcode) == null) {
            throw new ShopServer.Refusal("200001", "商品不存在");
        }
        String id = reminders.computeIfAbsent(member.memberId, m -> new LinkedHashMap<>())
                .computeIfAbsent(barcode, b -> String.format("A%05d", ++arrivalIds));
        remindedAt.putIfAbsent(id, Accounts.now());
        return new ShopServer.Said("订阅成功，到货后将通知您", Map.of("ARRIVAL_ID", id));
    }

    /**
     * The page (page, rows) of the member's reminders whose products are back in stock (ARRIVAL_STATUS
     * 00, with the message telling so) or still awaited (01).
     */
    private Object remindList(Map<String, String> form) {
        Accounts.Member member = server.accounts.member(form);
        String status = form.getOrDefault("ARRIVAL_STATUS", "");
        List<Map<String, String>> list = new ArrayList<>();
        reminders.getOrDefault(member.memberId, Map.of()).forEach((barcode, id) -> {
            JsonObject product = server.products.product(barcode);
            String arrived = Products.number(product, "PURCHASE_STOCK") > 0 ? "00" : "01";
            if (arrived.equals(status)) {
                Map<String, String> row = new LinkedHashMap<>();
                for (String key : new String[]{"PRODUCT_BARCODE", "PRODUCT_NAME", "PROIMAGE", "PRODUCT_RETAIL_PRICE", "PRODUCT_ORIG_PRICE", "PRODUCT_JJ"}) {
                    row.put(key, Products.text(product, key));
                }
                row.put("ARRIVAL_ID", id);
                row.put("ARRIVAL_STATUS", arrived);
                row.put("MEMBER_ID", member.memberId);
                row.put("CREATE_DATE", remindedAt.get(id));
                row.put("TITLE", "到货提醒");
                row.put("RECEIVE_CONTENT", arrived.equals("00") ? "您订阅的" + Products.text(product, "PRODUCT_NAME") + "已到货，快去看看吧" : "");
                list.add(row);
            }
        });
        return Products.page(list, form, "LIST");
    }
}
