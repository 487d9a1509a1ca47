// Part of the backend replacement (see ShopServer): the shop's activities from shop.json "activities"
// — each with its ACT_ID (the id the app also sends as ACT_SUB_ID), its ACT_TYPE (ACT008 a flash sale,
// ACT016 a full-cut, ACT018 a presale, ACT005 a one-yuan gift, ACT001 a list of products), its dates,
// its place on the home page (ACT_GROUP:
// SIFT a tab, RECOMMEND the shopkeeper's picks, TWO/THREE/EIGHT the rows of covers, DAILY and
// DISCOUNT the rows of products, MORNING the pick of the time of day, PRE and UNDERTEN the entrances
// in the home's header, see HomePage) and its tags (ACTTAG_ID) that
// hold its products, with the activity price and stock where it sets them. The tags of a flash sale
// and of the time-of-day pick are daily slots (INTERVAL_START/END as HHmmss). A product in a running
// flash-sale slot sells at its activity price: Products lists it so, the cart groups it under the
// sale and takes the difference off; so does a presale for its PRODUCTS at their tags' activity price.
// A one-yuan activity's tags each hold a gift: the member takes one (LIMIT_COUNT) at BUY_AMT into the
// cart. Paths: the home tabs and sections, the flash-sale slots, a tag's products, an activity's page
// (its tags with their products, a presale's pictures, the full-cut's products and the amount its
// lines in the cart come to), the shopkeeper's picks, an activity's share poster and the one-yuan gift.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static backend.Products.text;

public final class Activities {
    /** A product that a running flash-sale slot sells now: the sale, the slot and its entry. */
    public record Offer(JsonObject act, JsonObject tag, JsonObject entry) {
        /** The sale as the cart heads its lines: its fields and the times of today's slot. */
        JsonObject group() {
            JsonObject group = new JsonObject();
            for (String key : new String[]{"ACT_ID", "ACT_TYPE", "ACT_NAME"}) {
                group.addProperty(key, text(act, key));
            }
            group.addProperty("ACTTAG_ID", text(tag, "ACTTAG_ID"));
            String[] slot = slot(tag, LocalDate.now());
            group.addProperty("ACT_STARTTIME", slot[0]);
            group.addProperty("ACT_ENDTIME", slot[1]);
            return group;
        }
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    /** Keys of an activity as the home lists it, "" where shop.json gives none. */
    private static final String[] HEAD_KEYS = {"ACT_ID", "ACT_TYPE", "ACT_GROUP", "ACT_SORT", "SUBHEAD",
            "SUB_DEPUTYTHEME", "ACT_SUB_DEPUTYTHEME", "INSIDE_THEME", "ACT_IMAGE", "ACT_COVERIMG", "COVER_IMAGE",
            "ACT_STARTTIME", "ACT_ENDTIME", "CREATE_TIME", "CREATE_OPERATOR", "MODIFY_DATE", "MODIFY_OPERATOR",
            "ORG_ID", "STORE_ID"};

    private final ShopServer server;

    Activities(ShopServer server) {
        this.server = server;
        server.cart.discounts.put("ACT008", (act, lines) -> priceCut(lines, Long.MAX_VALUE, barcode -> {
            Offer offer = offer(barcode);
            return offer == null ? null : text(offer.entry(), "PRODUCT_ACTIVITY_PRICE");
        }));
        server.cart.discounts.put("ACT018", (act, lines) -> priceCut(lines, Long.MAX_VALUE, barcode -> tags(act)
                .flatMap(Activities::entries).filter(entry -> text(entry, "PRODUCT_BARCODE").equals(barcode))
                .map(entry -> text(entry, "PRODUCT_ACTIVITY_PRICE")).findFirst().orElse(null)));
        server.cart.discounts.put("ACT005", (act, lines) -> priceCut(lines, Products.number(act, "LIMIT_COUNT"), barcode -> text(act, "BUY_AMT")));
        server.paths.put("m29user/act/getSiftActivity", form -> live("SIFT").map(this::tab).collect(Collectors.toList()));
        server.paths.put("m29user/act/getTwoGroupActivity", form -> heads("TWO"));
        server.paths.put("m29user/act/getThreeGroupActivity", form -> heads("THREE"));
        server.paths.put("m29user/act/getEightGroupActivity", form -> heads("EIGHT"));
        server.paths.put("m29user/act/daily/daillyActivityList", form -> Map.of("LIST", withProducts("DAILY", form)));
        server.paths.put("m29user/act/discount/discountList", form -> Map.of("LIST", withProducts("DISCOUNT", form)));
        server.paths.put("m29user/act/recommandAct/recommandAct", this::recommended);
        server.paths.put("m29user/act/morningAfternoon/getmorningAfternoon", this::timeOfDay);
        server.paths.put("m29user/act/flashsale/getflashsale", this::flashSale);
        server.paths.put("m29user/act/flashsale/getflashsalesublist", this::slots);
        server.paths.put("m29user/act/comm/getLabelProductList", this::tagProducts);
        server.paths.put("m29user/act/comm/getLabelactProductList", form -> sections(named(form), form));
        server.paths.put("m29user/act/comm/getpreLabelProductList", form -> sections(typed(named(form), "ACT018"), form));
        server.paths.put("m29/adver/getPresalePic", form -> {
            JsonElement pictures = typed(named(form), "ACT018").get("PICS");
            return pictures == null ? new JsonArray() : pictures;
        });
        server.paths.put("m29user/pro/getMjProList", this::fullCut);
        server.paths.put("m29user/act/discount/discountListnew", form -> {
            JsonObject act = typed(named(form), "ACT016");
            return with(head(act), fullCutPage(act, form, "PRODUCTLIST"));
        });
        server.paths.put("m29user/act/recommandAct/getrecommandLabelactProductList",
                form -> with(head(named(form)), tagProducts(form)));
        server.paths.put("m29user/store/actPosterShare", form -> server.products.posterOf(
                form.getOrDefault("THEME_NAME", "") + " " + text(named(form), "ACT_ID")));
        server.paths.put("m29user/act/oneyuan/oneyuanneaddtocart", this::gift);
        Function<Map<String, String>, Object> totals = server.paths.get("m29user/cart/getCartProSumAmt");
        server.paths.put("m29user/cart/getCartProSumAmt", form -> withFullCutAmount(totals.apply(form), form));
    }

    /** The running flash-sale slot that sells barcode now, or null. */
    public Offer offer(String barcode) {
        return live(null).filter(act -> "ACT008".equals(text(act, "ACT_TYPE")))
                .flatMap(act -> tags(act).filter(Activities::running)
                        .flatMap(tag -> entries(tag)
                                .filter(entry -> text(entry, "PRODUCT_BARCODE").equals(barcode))
                                .map(entry -> new Offer(act, tag, entry))))
                .findFirst().orElse(null);
    }

    /** What the lines save when up to limit units of each sell at the price that price gives its barcode (null: none). */
    private long priceCut(List<Cart.Line> lines, long limit, Function<String, String> price) {
        long cut = 0;
        for (Cart.Line line : lines) {
            String at = price.apply(line.barcode);
            if (at != null) {
                cut += Math.min(line.num, limit) * Math.max(0, Products.number(server.products.product(line.barcode),
                        "PRODUCT_RETAIL_PRICE") - Long.parseLong(at));
            }
        }
        return cut;
    }

    /** The activities of group (null: all) whose dates hold now, in ACT_SORT order. */
    Stream<JsonObject> live(String group) {
        String now = Accounts.now();
        return server.shop.getAsJsonArray("activities").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(act -> group == null || group.equals(text(act, "ACT_GROUP")))
                .filter(act -> text(act, "ACT_STARTTIME").compareTo(now) <= 0
                        && (text(act, "ACT_ENDTIME").isEmpty() || now.compareTo(text(act, "ACT_ENDTIME")) < 0))
                .sorted(Comparator.comparingInt(act -> Integer.parseInt("0" + text(act, "ACT_SORT"))));
    }

    /** The live activity that ACT_SUB_ID names, else the refusal the app shows. */
    private JsonObject named(Map<String, String> form) {
        return named(form.get("ACT_SUB_ID"));
    }

    private JsonObject named(String id) {
        return live(null).filter(act -> text(act, "ACT_ID").equals(id)).findFirst()
                .orElseThrow(() -> new ShopServer.Refusal("300001", "活动不存在或已结束"));
    }

    /** The activity when it is of type, else the refusal for an activity that is not there. */
    private static JsonObject typed(JsonObject act, String type) {
        if (!type.equals(text(act, "ACT_TYPE"))) {
            throw new ShopServer.Refusal("300001", "活动不存在或已结束");
        }
        return act;
    }

    /** The first live activity of group, else the refusal the app takes for "none". */
    private JsonObject first(String group) {
        return live(group).findFirst().orElseThrow(() -> new ShopServer.Refusal("300002", "暂无活动"));
    }

    static Stream<JsonObject> tags(JsonObject act) {
        return act.has("TAGS") ? act.getAsJsonArray("TAGS").asList().stream().map(JsonElement::getAsJsonObject) : Stream.empty();
    }

    /** A tag's products: each PRODUCT_BARCODE with the activity's PRODUCT_ACTIVITY_PRICE and XS_ACT_STOCK where set. */
    private static Stream<JsonObject> entries(JsonObject tag) {
        return tag.getAsJsonArray("PRODUCTS").asList().stream().map(JsonElement::getAsJsonObject);
    }

    /** The activity as the home lists it: ACT_SUB_ID and ACT_THEME are its ACT_ID and ACT_NAME. */
    private static JsonObject head(JsonObject act) {
        JsonObject head = new JsonObject();
        for (String key : HEAD_KEYS) {
            head.addProperty(key, text(act, key));
        }
        head.addProperty("ACT_SUB_ID", text(act, "ACT_ID"));
        head.addProperty("ACT_THEME", text(act, "ACT_NAME"));
        head.addProperty("ACTTAG_ID", tags(act).findFirst().map(tag -> text(tag, "ACTTAG_ID")).orElse(""));
        head.addProperty("ACT_STATUS", "01");
        head.addProperty("IS_DEL", "00");
        return head;
    }

    List<JsonObject> heads(String group) {
        return live(group).map(Activities::head).collect(Collectors.toList());
    }

    /** A home tab: ACT_TYPE 03 shows a flash sale's slots, 01 the list of its first tag. */
    private JsonObject tab(JsonObject act) {
        JsonObject tab = head(act);
        tab.addProperty("ACT_TYPE", "ACT008".equals(text(act, "ACT_TYPE")) ? "03" : "01");
        return tab;
    }

    /** The tag's products on the shelf as member sees them, with the activity's ids, price and stock. */
    private Stream<JsonObject> products(JsonObject act, JsonObject tag, Accounts.Member member) {
        return entries(tag)
                .filter(entry -> Products.onShelf(server.products.product(text(entry, "PRODUCT_BARCODE"))))
                .map(entry -> {
                    JsonObject product = server.products.product(text(entry, "PRODUCT_BARCODE"));
                    JsonObject item = server.products.item(product, member);
                    item.addProperty("ACT_SUB_ID", text(act, "ACT_ID"));
                    item.addProperty("ACTTAG_ID", text(tag, "ACTTAG_ID"));
                    item.addProperty("TAG_NAME", text(tag, "ACTTAG_NAME"));
                    item.addProperty("TAG_IMAGE", text(tag, "TAG_IMAGE"));
                    item.addProperty("LIMIT_COUNT", text(product, "XGSL"));
                    item.addProperty("IS_DEL", "00");
                    item.addProperty("BOOK_DATE", "");
                    item.addProperty("BOOK_TIME", "");
                    for (String key : new String[]{"PRODUCT_ACTIVITY_PRICE", "XS_ACT_STOCK"}) {
                        if (entry.has(key)) {
                            item.add(key, entry.get(key));
                        }
                    }
                    return item;
                });
    }

    /** The activity with PRODUCTLIST: the products of all its tags. */
    private JsonObject withProducts(JsonObject act, Map<String, String> form) {
        Accounts.Member member = server.products.viewer(form);
        JsonObject head = head(act);
        JsonArray list = new JsonArray();
        tags(act).flatMap(tag -> products(act, tag, member)).forEach(list::add);
        head.add("PRODUCTLIST", list);
        return head;
    }

    private List<JsonObject> withProducts(String group, Map<String, String> form) {
        return live(group).map(act -> withProducts(act, form)).collect(Collectors.toList());
    }

    /** The shopkeeper's picks; this answer gives each product's processing options CLFS as JSON text. */
    private Object recommended(Map<String, String> form) {
        JsonObject picks = withProducts(first("RECOMMEND"), form);
        picks.getAsJsonArray("PRODUCTLIST").forEach(p -> p.getAsJsonObject()
                .addProperty("CLFS", p.getAsJsonObject().get("CLFS").toString()));
        return picks;
    }

    /** The time-of-day pick: its slot running now (INTERVAL_END) and that slot's products. */
    private Object timeOfDay(Map<String, String> form) {
        JsonObject act = first("MORNING");
        JsonObject tag = tags(act).filter(Activities::running).findFirst()
                .orElseThrow(() -> new ShopServer.Refusal("300002", "暂无活动"));
        JsonObject pick = head(act);
        pick.addProperty("INTERVAL_END", slot(tag, LocalDate.now())[1]);
        JsonArray list = new JsonArray();
        products(act, tag, server.products.viewer(form)).forEach(list::add);
        pick.add("PRODUCTLIST", list);
        return pick;
    }

    /** A tag's slot on day: INTERVAL_START and INTERVAL_END as yyyyMMddHHmmss. */
    private static String[] slot(JsonObject tag, LocalDate day) {
        DateTimeFormatter hhmmss = DateTimeFormatter.ofPattern("HHmmss");
        return new String[]{day.atTime(LocalTime.parse(text(tag, "INTERVAL_START"), hhmmss)).format(TIME),
                day.atTime(LocalTime.parse(text(tag, "INTERVAL_END"), hhmmss)).format(TIME)};
    }

    private static boolean running(JsonObject tag) {
        String now = Accounts.now();
        String[] slot = slot(tag, LocalDate.now());
        return slot[0].compareTo(now) <= 0 && now.compareTo(slot[1]) < 0;
    }

    /** A flash sale's slots: today's that have not ended, then tomorrow's, each a tag with its times. */
    private JsonArray slotList(JsonObject act) {
        String now = Accounts.now();
        JsonArray list = new JsonArray();
        for (LocalDate day : List.of(LocalDate.now(), LocalDate.now().plusDays(1))) {
            tags(act).forEach(tag -> {
                String[] slot = slot(tag, day);
                if (now.compareTo(slot[1]) < 0) {
                    JsonObject entry = tagHead(act, tag);
                    entry.addProperty("INTERVAL_START", slot[0]);
                    entry.addProperty("INTERVAL_END", slot[1]);
                    list.add(entry);
                }
            });
        }
        return list;
    }

    /** A tag as the app lists it: its ids, name, picture and order, with the activity's ACT_SUB_ID. */
    private static JsonObject tagHead(JsonObject act, JsonObject tag) {
        JsonObject entry = new JsonObject();
        for (String key : new String[]{"ACTTAG_ID", "ACTTAG_NAME", "ACTTAG_SORT", "TAG_IMAGE", "ORG_ID", "STORE_ID", "CREATE_TIME"}) {
            entry.addProperty(key, text(tag, key));
        }
        entry.addProperty("ACT_SUB_ID", text(act, "ACT_ID"));
        entry.addProperty("ACT_STATUS", "01");
        entry.addProperty("IS_DEL", "00");
        return entry;
    }

    /** A flash sale (ACT_SUB_ID) with its slots as PRODUCTLIST. */
    private Object slots(Map<String, String> form) {
        JsonObject act = typed(named(form), "ACT008");
        JsonObject answer = head(act);
        answer.add("PRODUCTLIST", slotList(act));
        return answer;
    }

    /** The home's flash sale: the first live one, its running or next slot's times and products. */
    private Object flashSale(Map<String, String> form) {
        JsonObject act = live(null).filter(a -> "ACT008".equals(text(a, "ACT_TYPE"))).findFirst()
                .orElseThrow(() -> new ShopServer.Refusal("300002", "暂无限时抢购"));
        JsonArray slots = slotList(act);
        if (slots.isEmpty()) {
            throw new ShopServer.Refusal("300002", "暂无限时抢购");
        }
        JsonObject slot = slots.get(0).getAsJsonObject();
        JsonObject answer = head(act);
        answer.add("INTERVAL_START", slot.get("INTERVAL_START"));
        answer.add("INTERVAL_END", slot.get("INTERVAL_END"));
        answer.add("ACTTAG_ID", slot.get("ACTTAG_ID"));
        JsonArray list = new JsonArray();
        tags(act).filter(tag -> text(tag, "ACTTAG_ID").equals(slot.get("ACTTAG_ID").getAsString()))
                .flatMap(tag -> products(act, tag, server.products.viewer(form))).forEach(list::add);
        answer.add("PRODUCTLIST", list);
        return answer;
    }

    /** The page (page, rows) of the products of ACT_SUB_ID's tag ACTTAG_ID ("": all its tags) as LIST. */
    private Map<String, Object> tagProducts(Map<String, String> form) {
        JsonObject act = named(form);
        String tagId = form.getOrDefault("ACTTAG_ID", "");
        Accounts.Member member = server.products.viewer(form);
        return Products.page(tags(act).filter(tag -> tagId.isEmpty() || text(tag, "ACTTAG_ID").equals(tagId))
                .flatMap(tag -> products(act, tag, member)).collect(Collectors.toList()), form, "LIST");
    }

    /** The fields of head with those of page. */
    private static Map<String, Object> with(JsonObject head, Map<String, Object> page) {
        Map<String, Object> answer = new LinkedHashMap<>();
        head.entrySet().forEach(field -> answer.put(field.getKey(), field.getValue()));
        answer.putAll(page);
        return answer;
    }

    /** The activity's theme and image and, as LIST, each of its tags with the tag's products (PRODUCTLIST). */
    private Object sections(JsonObject act, Map<String, String> form) {
        Accounts.Member member = server.products.viewer(form);
        JsonArray list = new JsonArray();
        tags(act).forEach(tag -> {
            JsonObject section = tagHead(act, tag);
            JsonArray products = new JsonArray();
            products(act, tag, member).forEach(products::add);
            section.add("PRODUCTLIST", products);
            list.add(section);
        });
        JsonObject answer = head(act);
        answer.add("LIST", list);
        return answer;
    }

    /** The page under key of the full-cut's products on the shelf, by PRICE_ORDER or DISCOUNT_ORDER, as the member sees them. */
    private Map<String, Object> fullCutPage(JsonObject act, Map<String, String> form, String key) {
        Accounts.Member member = server.products.viewer(form);
        List<JsonObject> products = act.getAsJsonArray("PRODUCTS").asList().stream()
                .map(barcode -> server.products.product(barcode.getAsString())).filter(Products::onShelf).collect(Collectors.toList());
        return Products.page(server.browse.listed(products, form, "", "PRICE_ORDER", "DISCOUNT_ORDER")
                .map(product -> server.products.item(product, member)).collect(Collectors.toList()), form, key);
    }

    /** The full-cut ACT_MJ_ID: its name, description, dates and tiers (MJ_ACTS), and a page of its products (PROLIST). */
    private Object fullCut(Map<String, String> form) {
        JsonObject act = typed(named(form.get("ACT_MJ_ID")), "ACT016");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ACT_NAME", text(act, "ACT_NAME"));
        answer.put("ACT_DESC", text(act, "ACT_DESC"));
        answer.put("ACT_START_DATE", text(act, "ACT_STARTTIME"));
        answer.put("ACT_END_DATE", text(act, "ACT_ENDTIME"));
        answer.put("MJ_ACTS", act.getAsJsonArray("MJ_ACTS").asList().stream().map(tier -> Map.of("ACT_MJ_ID", text(act, "ACT_ID"),
                "MJ_ME", text(tier.getAsJsonObject(), "MJ_ME"), "MJ_YH", text(tier.getAsJsonObject(), "MJ_YH"))).collect(Collectors.toList()));
        answer.putAll(fullCutPage(act, form, "PROLIST"));
        return answer;
    }

    /** The cart's totals with, for the full-cut MJ_ACT_ID, CART_DISCOUNT_PRO_AMT: what its selected lines come to. */
    @SuppressWarnings("unchecked")
    private Object withFullCutAmount(Object totals, Map<String, String> form) {
        String id = form.getOrDefault("MJ_ACT_ID", "");
        if (!id.isEmpty()) {
            List<Cart.Line> lines = server.cart.sum(server.accounts.member(form)).lines.stream().filter(line -> {
                JsonObject act = server.cart.activity(line);
                return act != null && text(act, "ACT_ID").equals(id);
            }).collect(Collectors.toList());
            ((Map<String, Object>) totals).put("CART_DISCOUNT_PRO_AMT", String.valueOf(server.cart.amount(lines)));
        }
        return totals;
    }

    /**
     * Puts the gift of the one-yuan ACT_SUB_ID's tag ACTTAG_ID in the member's cart (one, selected),
     * in place of the gift of another of its tags that the cart held.
     */
    private Object gift(Map<String, String> form) {
        Accounts.Member member = server.accounts.member(form);
        JsonObject act = typed(named(form), "ACT005");
        JsonObject tag = tags(act).filter(t -> text(t, "ACTTAG_ID").equals(form.get("ACTTAG_ID"))).findFirst()
                .orElseThrow(() -> new ShopServer.Refusal("300001", "活动不存在或已结束"));
        String barcode = text(entries(tag).findFirst().orElseThrow(), "PRODUCT_BARCODE");
        JsonObject product = server.products.onSale(barcode);
        if (Products.number(product, "PURCHASE_STOCK") <= 0) {
            throw new ShopServer.Refusal("000007", "商品已售罄");
        }
        Map<String, Cart.Line> lines = server.cart.lines(member);
        lines.values().removeIf(line -> act.equals(line.act) && !line.barcode.equals(barcode));
        Cart.Line gift = lines.computeIfAbsent(barcode, b -> new Cart.Line(b, Products.number(product, "PRODUCT_RETAIL_PRICE")));
        gift.num = Math.max(gift.num, 1);
        gift.act = act;
        gift.selected = true;
        return null;
    }
}
