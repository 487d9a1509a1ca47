// Part of the backend replacement (see ShopServer): browsing the catalogue — the categories level by
// level, a category's advert (shop.json "categoryAdverts": the activity it opens), a category's labels
// (shop.json "categoryLabels": tags of a sub-category that take in some of its products), the filter
// groups ("bubbles", shop.json "bubbleGroups": a product field whose values on the listed products
// become the tags), the products of a category or of a search word with the in-stock filter, the
// price or discount sort, the chosen filter tags and paging, the hot search words and the product
// that the search box offers when nothing is typed.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class Browse {
    private final ShopServer server;

    Browse(ShopServer server) {
        this.server = server;
        server.paths.put("m29user/category/getCategoryList", this::categories);
        server.paths.put("m29user/category/getHp2CategoryList", this::categories);
        server.paths.put("m29user/act/getCategoryActivity", form -> server.products.objects("categoryAdverts")
                .filter(advert -> Products.text(advert, "CATEGORY_ID").equals(form.get("CATEGORY_ID"))).findFirst().orElse(null));
        server.paths.put("m29user/category/getCategoryLabelList", form -> Map.of("CATEGORYLIST", server.products.objects("categoryLabels")
                .filter(label -> within(Products.text(label, "CATEGORY_PID"), form.getOrDefault("CATEGORY_ID", "")))
                .map(label -> Map.of("CATEGORY_ID", Products.text(label, "CATEGORY_ID"), "CATEGORY_NAME", Products.text(label, "CATEGORY_NAME")))
                .collect(Collectors.toList())));
        server.paths.put("m29user/category/getBubbleBrandLabelList", form -> Map.of("LIST", groups(inCategory(form))));
        server.paths.put("m29user/pro/getProList", form -> server.products.page(
                listed(inCategory(form), form, "IS_STOCK", "PRICE_ORDER", "DISCOUNT_ORDER"), form));
        server.paths.put("m29user/store/popularSearchPro", form -> server.shop.getAsJsonArray("hotWords").asList().stream()
                .map(word -> Map.of("PRO_KEYWORD", word.getAsString())).collect(Collectors.toList()));
        server.paths.put("m29user/store/searchPro", this::search);
        server.paths.put("m29user/store/searchDefaultPro", form -> {
            JsonObject product = server.products.onSale(server.shop.get("searchDefault").getAsString());
            return Map.of("PRODUCT_BARCODE", Products.text(product, "PRODUCT_BARCODE"), "PRODUCT_NAME", Products.text(product, "PRODUCT_NAME"));
        });
    }

    /** CATEGORYLIST: the categories under CATEGORY_ID ("" for the first level), in their SORT1 order. */
    private Object categories(Map<String, String> form) {
        String id = form.getOrDefault("CATEGORY_ID", "");
        return Map.of("CATEGORYLIST", server.products.categories().stream()
                .filter(category -> Products.text(category, "CATEGORY_PID").equals(id.isEmpty() ? "0" : id))
                .sorted(Comparator.comparingLong(category -> Products.number(category, "SORT1")))
                .collect(Collectors.toList()));
    }

    /** Whether the category id is the category ancestor or one under it. */
    private boolean within(String id, String ancestor) {
        return id.equals(ancestor) || server.products.categories().stream().anyMatch(category ->
                Products.text(category, "CATEGORY_ID").equals(id) && Products.text(category, "CATEGORY_PID").equals(ancestor));
    }

    /** The products on the shelf within CATEGORY_ID, and in the label CATEGORY_TAG_ID when one is given. */
    private List<JsonObject> inCategory(Map<String, String> form) {
        String tag = form.getOrDefault("CATEGORY_TAG_ID", "");
        List<String> labelled = server.products.objects("categoryLabels").filter(label -> Products.text(label, "CATEGORY_ID").equals(tag))
                .flatMap(label -> label.getAsJsonArray("PRODUCTS").asList().stream().map(JsonElement::getAsString))
                .collect(Collectors.toList());
        return server.products.shelf().filter(p -> within(Products.text(p, "CATEGORY_ID"), form.getOrDefault("CATEGORY_ID", ""))
                && (tag.isEmpty() || labelled.contains(Products.text(p, "PRODUCT_BARCODE")))).collect(Collectors.toList());
    }

    /**
     * The products as the form narrows and orders them: in stock only when stockKey is 01, holding each
     * tag (TAG_TYPE, TAG_ID) of PARAMLIST, by price or else by discount (retail over original price),
     * 01 ascending and 02 descending.
     */
    Stream<JsonObject> listed(List<JsonObject> products, Map<String, String> form, String stockKey, String priceKey, String discountKey) {
        List<JsonObject> tags = new ArrayList<>();
        JsonParser.parseString(form.getOrDefault("PARAMLIST", "[]")).getAsJsonArray().forEach(tag -> tags.add(tag.getAsJsonObject()));
        Stream<JsonObject> chosen = products.stream()
                .filter(p -> !"01".equals(form.get(stockKey)) || Products.number(p, "PURCHASE_STOCK") > 0)
                .filter(p -> tags.stream().allMatch(tag -> Products.text(p, field(Products.text(tag, "TAG_TYPE"))).equals(Products.text(tag, "TAG_ID"))));
        Comparator<JsonObject> order = order(form.get(priceKey), p -> Products.number(p, "PRODUCT_RETAIL_PRICE"));
        if (order == null) {
            order = order(form.get(discountKey), p -> Products.number(p, "PRODUCT_RETAIL_PRICE") / (double) Products.number(p, "PRODUCT_ORIG_PRICE"));
        }
        return order == null ? chosen : chosen.sorted(order);
    }

    private static Comparator<JsonObject> order(String direction, ToDoubleFunction<JsonObject> key) {
        Comparator<JsonObject> up = Comparator.comparingDouble(key);
        return "01".equals(direction) ? up : "02".equals(direction) ? up.reversed() : null;
    }

    /** The product field that the filter group of TAG_TYPE tags by ("" for none). */
    private String field(String tagType) {
        return server.products.objects("bubbleGroups").filter(group -> Products.text(group, "TAG_TYPE").equals(tagType))
                .map(group -> Products.text(group, "FIELD")).findFirst().orElse("");
    }

    /** The filter groups over the products: each TITLE with a tag for each value its FIELD takes there. */
    private List<Map<String, Object>> groups(List<JsonObject> products) {
        List<Map<String, Object>> groups = new ArrayList<>();
        server.products.objects("bubbleGroups").forEach(group -> {
            List<Map<String, String>> tags = products.stream().map(p -> Products.text(p, Products.text(group, "FIELD")))
                    .filter(value -> !value.isEmpty()).distinct()
                    .map(value -> Map.of("TAG_TYPE", Products.text(group, "TAG_TYPE"), "TAG_ID", value, "TAG_NAME", value))
                    .collect(Collectors.toList());
            if (!tags.isEmpty()) {
                groups.add(Map.of("TITLE", Products.text(group, "TITLE"), "LIST", tags));
            }
        });
        return groups;
    }

    /**
     * The products on the shelf whose name holds PRO_KEYWORD: the filter groups over all of them
     * ("List") and the page of those the filters and sort keep (PRO_DATA).
     */
    private Object search(Map<String, String> form) {
        String keyword = form.getOrDefault("PRO_KEYWORD", "").trim().toLowerCase();
        List<JsonObject> found = server.products.shelf().filter(p -> Products.text(p, "PRODUCT_NAME").toLowerCase().contains(keyword))
                .collect(Collectors.toList());
        Accounts.Member member = server.products.viewer(form);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("List", groups(found));
        answer.put("PRO_DATA", Products.page(listed(found, form, "IN_STOCK", "PRICE_SORT", "REBATE_SORT")
                .map(p -> server.products.item(p, member)).collect(Collectors.toList()), form, "LIST"));
        return answer;
    }
}
