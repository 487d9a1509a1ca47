// Part of the backend replacement (see ShopServer): the shop's catalogue from shop.json — two levels
// of categories, the products (prices in fen, stock PURCHASE_STOCK, purchase limit XGSL with -1 for
// none, processing options CLFS, shelf state SXJZT 01 on / 00 off) and the activities that take some
// of them in — and a product as the app lists it to a member, with the member's cart quantity and
// arrival-reminder state. Paths: a product's details, similar products, "you may like" and the
// product's share poster (a QR code of the product, its name, price and barcode).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

public final class Products {
    /** Keys a product list item or the details carry when the catalogue gives no value. */
    private static final String[] TEXT_KEYS = {"PROIMAGE", "PROIMAGE1", "PROIMAGE2", "PROIMAGE3", "PROIMAGE4",
            "PROIMAGE5", "PICTURE1", "PICTURE2", "PICTURE3", "PICTURE4", "PICTURE5", "PRODUCT_ACTIVELABEL",
            "PRODUCT_ACTIVELABEL_IMAGE", "BOOK_DESC", "PRODUCT_JC", "PRO_DETAILS_PATH", "DETALURL", "QRCODEURL",
            "CWBH", "XS_ACT_SUB_ID", "INTERVAL_START", "INTERVAL_END", "STORE_ID", "ORG_ID"};

    private final ShopServer server;

    Products(ShopServer server) {
        this.server = server;
        server.paths.put("m29user/pro/getProDetails", this::details);
        server.paths.put("m29user/pro/getSimilarProList", this::similar);
        server.paths.put("m29user/pro/getYouLikeList", this::youLike);
        server.paths.put("m29user/store/proPosterShare", this::poster);
    }

    public List<JsonObject> categories() {
        return objects("categories").collect(Collectors.toList());
    }

    /** Every product of the catalogue, on the shelf or not. */
    public List<JsonObject> products() {
        return objects("products").collect(Collectors.toList());
    }

    /** The product with this barcode (its live record: stock and price changes stay), or null. */
    public JsonObject product(String barcode) {
        return objects("products").filter(p -> p.get("PRODUCT_BARCODE").getAsString().equals(barcode))
                .findFirst().orElse(null);
    }

    /** The product with this barcode while it is on the shelf, else the refusal the app shows. */
    public JsonObject onSale(String barcode) {
        JsonObject product = product(barcode);
        if (product == null) {
            throw new ShopServer.Refusal("200001", "商品不存在");
        }
        if (!onShelf(product)) {
            throw new ShopServer.Refusal("200002", "商品已下架");
        }
        return product;
    }

    public static boolean onShelf(JsonObject product) {
        return "01".equals(text(product, "SXJZT"));
    }

    public static long number(JsonObject object, String key) {
        return Long.parseLong(text(object, key));
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /**
     * The activity that takes barcode in as the cart sees it: the one in shop.json whose PRODUCTS
     * hold it, else the flash sale whose running slot sells it (Activities.Offer.group), or null.
     */
    public JsonObject activity(String barcode) {
        return objects("activities").filter(act -> act.has("PRODUCTS") && act.getAsJsonArray("PRODUCTS").asList().stream()
                .anyMatch(p -> p.getAsString().equals(barcode))).findFirst().orElseGet(() -> {
                    Activities.Offer offer = server.activities.offer(barcode);
                    return offer == null ? null : offer.group();
                });
    }

    /**
     * The product as the app lists it to member (null: nobody logged in): its catalogue fields, the
     * member's CART_PRO_NUM, DH_STATE ("" while in stock, else 01 reminded / 00 not), the full-cut
     * tiers of its activity (MJ_ACT_STATE, MJ_ACTS) and the flash sale whose running slot sells it
     * (XS_ACT_STATE 01, its activity price and stock, XS_ACT_SUB_ID, INTERVAL_START/END), else 00.
     */
    public JsonObject item(JsonObject product, Accounts.Member member) {
        JsonObject item = product.deepCopy();
        for (String key : TEXT_KEYS) {
            if (!item.has(key)) {
                item.addProperty(key, "");
            }
        }
        String barcode = text(product, "PRODUCT_BARCODE");
        Activities.Offer offer = server.activities.offer(barcode);
        item.addProperty("PRODUCT_ACTIVITY_PRICE", offer == null ? text(product, "PRODUCT_RETAIL_PRICE")
                : text(offer.entry(), "PRODUCT_ACTIVITY_PRICE"));
        item.addProperty("XS_ACT_STATE", offer == null ? "00" : "01");
        item.addProperty("XS_ACT_STOCK", offer == null ? "0" : text(offer.entry(), "XS_ACT_STOCK"));
        if (offer != null) {
            JsonObject group = offer.group();
            item.addProperty("XS_ACT_SUB_ID", text(group, "ACT_ID"));
            item.addProperty("INTERVAL_START", text(group, "ACT_STARTTIME"));
            item.addProperty("INTERVAL_END", text(group, "ACT_ENDTIME"));
        }
        item.addProperty("ISDEL", "00");
        item.addProperty("CART_PRO_NUM", String.valueOf(member == null ? 0 : server.cart.quantity(member, barcode)));
        item.addProperty("DH_STATE", number(product, "PURCHASE_STOCK") > 0 ? ""
                : member != null && server.cart.reminder(member, barcode) != null ? "01" : "00");
        JsonObject act = activity(barcode);
        JsonArray tiers = new JsonArray();
        if (act != null && "ACT016".equals(text(act, "ACT_TYPE"))) {
            for (JsonElement tier : act.getAsJsonArray("MJ_ACTS")) {
                JsonObject mj = new JsonObject();
                mj.addProperty("MJ_ACT_SUB_ID", text(act, "ACT_ID"));
                mj.addProperty("MJ_AMT", text(tier.getAsJsonObject(), "MJ_ME"));
                mj.addProperty("JM_AMT", text(tier.getAsJsonObject(), "MJ_YH"));
                tiers.add(mj);
            }
        }
        item.addProperty("MJ_ACT_STATE", tiers.isEmpty() ? "00" : "01");
        item.add("MJ_ACTS", tiers);
        return item;
    }

    /** The member whose session the form carries, or null when it carries none that is valid. */
    Accounts.Member viewer(Map<String, String> form) {
        try {
            return server.accounts.member(form);
        } catch (ShopServer.Refusal nobody) {
            return null;
        }
    }

    /** PROLIST: the page (page, rows) of the products as the member's list items. */
    Map<String, Object> page(Stream<JsonObject> products, Map<String, String> form) {
        Accounts.Member member = viewer(form);
        return page(products.map(p -> item(p, member)).collect(Collectors.toList()), form, "PROLIST");
    }

    /** ALLPAGENUM, and under key the page (page, rows; rows "": all on one page) of the list. */
    static Map<String, Object> page(List<?> all, Map<String, String> form, String key) {
        String size = form.getOrDefault("rows", "20");
        int rows = size.isEmpty() ? Math.max(1, all.size()) : Integer.parseInt(size);
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ALLPAGENUM", String.valueOf((all.size() + rows - 1) / rows));
        answer.put(key, all.stream().skip((long) (page - 1) * rows).limit(rows).collect(Collectors.toList()));
        return answer;
    }

    Stream<JsonObject> objects(String key) {
        return server.shop.getAsJsonArray(key).asList().stream().map(JsonElement::getAsJsonObject);
    }

    Stream<JsonObject> shelf() {
        return objects("products").filter(Products::onShelf);
    }

    private Object details(Map<String, String> form) {
        return item(onSale(form.getOrDefault("PRODUCT_BARCODE", "")), viewer(form));
    }

    /** The other products on the shelf in CATEGORY_ID. */
    private Object similar(Map<String, String> form) {
        String barcode = form.getOrDefault("PRODUCT_BARCODE", "");
        return page(shelf().filter(p -> text(p, "CATEGORY_ID").equals(form.get("CATEGORY_ID"))
                && !text(p, "PRODUCT_BARCODE").equals(barcode)), form);
    }

    /** The products on the shelf and in stock that the member has not in the cart. */
    private Object youLike(Map<String, String> form) {
        Accounts.Member member = viewer(form);
        return page(shelf().filter(p -> number(p, "PURCHASE_STOCK") > 0 && (member == null
                || server.cart.quantity(member, text(p, "PRODUCT_BARCODE")) == 0)), form);
    }

    /** IMG_BASE64: a PNG of the QR code of the product's name, price and barcode; HY_TYPE, PYQ_TYPE. */
    private Object poster(Map<String, String> form) {
        JsonObject product = onSale(form.getOrDefault("PRODUCT_BARCODE", ""));
        return posterOf(text(product, "PRODUCT_NAME") + " ￥" + String.format("%.2f",
                number(product, "PRODUCT_RETAIL_PRICE") / 100.0) + " " + text(product, "PRODUCT_BARCODE"));
    }

    /** A share poster: IMG_BASE64, a PNG of the QR code of content; HY_TYPE, PYQ_TYPE the channels open. */
    Map<String, Object> posterOf(String content) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("IMG_BASE64", png(qrCode(content, 300)));
        JsonObject share = server.shop.getAsJsonObject("posterShare");
        answer.put("HY_TYPE", text(share, "HY_TYPE"));
        answer.put("PYQ_TYPE", text(share, "PYQ_TYPE"));
        return answer;
    }

    /** The QR code of content, size pixels square, black on white. */
    static BufferedImage qrCode(String content, int size) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size,
                    Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return image;
    }

    /** The image as a PNG, in Base64. */
    static String png(BufferedImage image) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }
}
