// Part of the backend replacement (see ShopServer): the header of the home page and its pop-ups.
// The banners and the four top texts come from shop.json "homeBanners" and "homeTopTexts"; the
// booths are the catalogue's first level, the entrances to activities are those of shop.json
// "activities" placed there (ACT_GROUP PRE the pre-heat entrance, UNDERTEN the pictures under the
// booths, among them the new members' one-yuan gift, ACT_TYPE ACT005, whose gifts are its tags).
// The pop-ups are each member's: the coupon (TK_TYPE 00) and refunded-order (01) notices waiting
// for it — a new member finds one for each unused coupon it holds (Coupons), MyOrders queues
// a refunded order's with queue() — and the pictures of "popUps" (COUPON, HOME) and of "invitePicTk" (TK_TYPE
// 04) it has not read. The app marks a notice read by its type (and relation), a coupon or home
// picture by its id; it marks no invite picture: the server sends one only while no notice is
// waiting (the app shows it only then) and counts it seen once sent.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class HomePage {
    /** What a member has still to see: its notices, and the pictures it has read or been sent. */
    private static final class PopUps {
        final List<Map<String, String>> notices = new ArrayList<>();
        final Set<String> seenPictures = new HashSet<>();
    }

    /** The picture's ACT_TYPE the app routes by: 02 the one-yuan gift, 03 a flash sale, 01 a list. */
    private static final Map<String, String> IMAGE_TYPES = Map.of("ACT005", "02", "ACT008", "03");
    private final ShopServer server;
    private final Map<String, PopUps> popUps = new HashMap<>();
    private int made;

    HomePage(ShopServer server) {
        this.server = server;
        server.paths.put("m29user/act/getBannerActivity", form -> sorted(server.shop.getAsJsonArray("homeBanners").asList()));
        server.paths.put("m29user/act/getFontTopActivity", form -> sorted(server.shop.getAsJsonArray("homeTopTexts").asList()));
        server.paths.put("m29user/category/getHpCategoryList", server.paths.get("m29user/category/getCategoryList"));
        server.paths.put("m29user/act/getPreAct", form -> server.activities.heads("PRE"));
        server.paths.put("m29user/act/getUnderTenAndUnitaryAct", form -> server.activities.heads("UNDERTEN").stream()
                .peek(head -> head.addProperty("ACT_TYPE", IMAGE_TYPES.getOrDefault(Products.text(head, "ACT_TYPE"), "01")))
                .collect(Collectors.toList()));
        server.paths.put("m29user/act/oneyuan/getoneyuanActivityList", this::newMemberGift);
        server.paths.put("m29user/store/tkCouponAndRefundOrder", form -> {
            PopUps mine = of(server.accounts.member(form));
            return Map.of("COUPON_TK", waiting(mine, "00"), "REFUND_TK", waiting(mine, "01"));
        });
        server.paths.put("m29user/store/tkRead", this::readNotice);
        server.paths.put("m29/adver/getCoupon", form -> {
            PopUps mine = of(server.accounts.member(form));
            return Map.of("COUPON", unseen(mine, "COUPON"), "HOME", unseen(mine, "HOME"));
        });
        server.paths.put("m29/adver/couponRead", this::readPicture);
        Function<Map<String, String>, Object> invitePictures = server.paths.get("m29/adver/getInvitePicTk");
        server.paths.put("m29/adver/getInvitePicTk", form -> "04".equals(form.get("TK_TYPE"))
                ? invitePopUp(form, invitePictures) : invitePictures.apply(form));
    }

    /**
     * Queues a pop-up for member: TK_TYPE 00 a coupon it was given (ID, RELATION_ID the coupon,
     * COUPON_NAME, COUPON_AMT, MIN_CONSUME_AMT, VALID_START_TIME, VALID_END_TIME), 01 a refunded
     * order (ID the order, RELATION_ID the refund, REFUND_NOTE). It waits until the app marks it read.
     */
    public void queue(Accounts.Member member, String tkType, Map<String, String> fields) {
        Map<String, String> notice = new LinkedHashMap<>(fields);
        notice.putIfAbsent("ID", String.format("TK%05d", ++made));
        notice.put("TK_TYPE", tkType);
        notice.put("IS_READ", "0");
        notice.put("MEMBER_ID", member.memberId);
        notice.put("ORG_ID", "m29");
        notice.put("CREATE_DATE", Accounts.now());
        of(member).notices.add(notice);
    }

    /** The pop-ups of member; a new member finds a coupon notice for each unused coupon it holds. */
    private PopUps of(Accounts.Member member) {
        if (!popUps.containsKey(member.memberId)) {
            popUps.put(member.memberId, new PopUps());
            for (JsonObject coupon : server.coupons.of(member)) {
                if (Coupons.useStatus(coupon).equals("00")) {
                    Map<String, String> notice = new LinkedHashMap<>();
                    notice.put("RELATION_ID", Products.text(coupon, "LOG_ID"));
                    for (String key : new String[]{"COUPON_NAME", "COUPON_AMT", "MIN_CONSUME_AMT", "VALID_START_TIME", "VALID_END_TIME"}) {
                        notice.put(key, Products.text(coupon, key));
                    }
                    queue(member, "00", notice);
                }
            }
        }
        return popUps.get(member.memberId);
    }

    private static List<Map<String, String>> waiting(PopUps mine, String tkType) {
        return mine.notices.stream().filter(n -> n.get("TK_TYPE").equals(tkType) && n.get("IS_READ").equals("0"))
                .collect(Collectors.toList());
    }

    /** TK_TYPE 01 marks the refund of RELATION_ID read; 00 the coupon of RELATION_ID, or all coupons without one. */
    private Object readNotice(Map<String, String> form) {
        PopUps mine = of(server.accounts.member(form));
        String type = form.getOrDefault("TK_TYPE", "");
        String relation = form.get("RELATION_ID");
        if (!type.equals("00") && !type.equals("01")) {
            throw new ShopServer.Refusal("100041", "弹框类型不正确");
        }
        waiting(mine, type).stream().filter(n -> relation == null ? type.equals("00") : n.get("RELATION_ID").equals(relation))
                .forEach(n -> n.put("IS_READ", "1"));
        return null;
    }

    /** The pictures of "popUps" under key (COUPON or HOME) that the member has not read, in PIC_SORT order. */
    private List<JsonElement> unseen(PopUps mine, String key) {
        return sorted(server.shop.getAsJsonObject("popUps").getAsJsonArray(key).asList()).stream()
                .filter(picture -> !mine.seenPictures.contains(id(picture))).collect(Collectors.toList());
    }

    /** TK_TYPE 03 marks the coupon picture ID read, 02 the home picture ID. */
    private Object readPicture(Map<String, String> form) {
        PopUps mine = of(server.accounts.member(form));
        String key = Map.of("03", "COUPON", "02", "HOME").get(form.getOrDefault("TK_TYPE", ""));
        String id = form.getOrDefault("ID", "");
        if (key == null || unseen(mine, key).stream().noneMatch(picture -> id(picture).equals(id))) {
            throw new ShopServer.Refusal("100042", "弹框图片不存在");
        }
        mine.seenPictures.add(id);
        return null;
    }

    /** The invite pictures of TK_TYPE 04 the member has not been sent, while none of its notices waits. */
    @SuppressWarnings("unchecked")
    private Object invitePopUp(Map<String, String> form, Function<Map<String, String>, Object> pictures) {
        Accounts.Member member = server.products.viewer(form);
        if (member == null || of(member).notices.stream().anyMatch(n -> n.get("IS_READ").equals("0"))) {
            return List.of();
        }
        Set<String> seen = of(member).seenPictures;
        return ((List<JsonElement>) pictures.apply(form)).stream().filter(picture -> seen.add(id(picture)))
                .collect(Collectors.toList());
    }

    /**
     * The new members' one-yuan gift, the live ACT005 activity: its price BUY_AMT and each gift (a
     * tag) with its value PRICE, the sum of its products, and FLAG 1 while they can all be bought.
     */
    private Object newMemberGift(Map<String, String> form) {
        server.accounts.member(form);
        JsonObject act = server.activities.live(null).filter(a -> "ACT005".equals(Products.text(a, "ACT_TYPE"))).findFirst()
                .orElseThrow(() -> new ShopServer.Refusal("300002", "暂无新人礼包活动"));
        Map<String, Object> answer = new LinkedHashMap<>();
        for (String key : new String[]{"ACT_ID", "ACT_GROUP", "ACT_IMAGE", "ACT_STARTTIME", "ACT_ENDTIME", "BUY_AMT",
                "LIMIT_COUNT", "PURCHASE_AMT", "ORG_ID", "STORE_ID"}) {
            answer.put(key, Products.text(act, key));
        }
        answer.put("ACT_SUB_ID", Products.text(act, "ACT_ID"));
        answer.put("LIST", Activities.tags(act).map(tag -> {
            List<JsonObject> products = tag.getAsJsonArray("PRODUCTS").asList().stream()
                    .map(entry -> server.products.product(Products.text(entry.getAsJsonObject(), "PRODUCT_BARCODE")))
                    .collect(Collectors.toList());
            Map<String, String> gift = new LinkedHashMap<>();
            gift.put("ACT_SUB_ID", Products.text(act, "ACT_ID"));
            gift.put("ACTTAG_ID", Products.text(tag, "ACTTAG_ID"));
            gift.put("GROUP_ID", Products.text(tag, "ACTTAG_ID"));
            gift.put("PRICE", String.valueOf(products.stream().mapToLong(p -> Products.number(p, "PRODUCT_RETAIL_PRICE")).sum()));
            gift.put("FLAG", products.stream().allMatch(p -> Products.onShelf(p) && Products.number(p, "PURCHASE_STOCK") > 0) ? "1" : "0");
            gift.put("TAG_IMAGE", Products.text(tag, "TAG_IMAGE"));
            return gift;
        }).collect(Collectors.toList()));
        return answer;
    }

    private static String id(JsonElement picture) {
        return picture.getAsJsonObject().get("PIC_ID").getAsString();
    }

    /** Entries by their ACT_SORT or PIC_SORT number. */
    private static List<JsonElement> sorted(List<JsonElement> entries) {
        return entries.stream().sorted((a, b) -> Integer.compare(sort(a), sort(b))).collect(Collectors.toList());
    }

    private static int sort(JsonElement entry) {
        JsonObject object = entry.getAsJsonObject();
        return (object.has("ACT_SORT") ? object.get("ACT_SORT") : object.get("PIC_SORT")).getAsInt();
    }
}
