// Part of the backend replacement (see ShopServer): each member's messages by NEWS_TYPE (01 orders,
// 02 arrival alerts, 04 coupons, 05 system notices), newest first, and whether the member has read
// them. A new member finds the messages of shop.json "notices"; other parts add theirs with add().
// A page of messages the member has been sent counts as read: it says IS_READ as it was before.
package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class Notices {
    private final ShopServer server;
    private final Map<String, List<Map<String, String>>> messages = new HashMap<>();
    private int made;

    Notices(ShopServer server) {
        this.server = server;
        server.paths.put("m29user/store/sortNewsList", form -> {
            String type = form.getOrDefault("NEWS_TYPE", "");
            List<Map<String, String>> ofType = of(server.accounts.member(form)).stream()
                    .filter(message -> message.get("NEWS_TYPE").equals(type))
                    .collect(Collectors.toList());
            Map<String, Object> page = ShopServer.page(ofType, form.get("page"), form.get("rows"), "LIST");
            @SuppressWarnings("unchecked")
            List<Map<String, String>> sent = (List<Map<String, String>>) page.get("LIST");
            page.put("LIST", sent.stream().map(LinkedHashMap::new).collect(Collectors.toList()));
            sent.forEach(message -> message.put("IS_READ", "1"));
            return page;
        });
        server.paths.put("m29user/store/unreadNewsNumber", form -> Map.of("ALLUNREADCOUNT",
                String.valueOf(of(server.accounts.member(form)).stream()
                        .filter(message -> message.get("IS_READ").equals("0")).count())));
    }

    /**
     * Sends member a message of NEWS_TYPE type: its title, its substance (an order's message names
     * the order in its title; an arrival alert names the product in its substance), its content and
     * a picture address.
     */
    public void add(Accounts.Member member, String type, String title, String substance, String content, String image) {
        Map<String, String> message = new LinkedHashMap<>();
        message.put("NEWS_ID", String.format("N%06d", ++made));
        message.put("NEWS_TYPE", type);
        message.put("NEWS_TITLE", title);
        message.put("NEWS_SUBSTANCE", substance);
        message.put("NEWS_CONTENT", content);
        message.put("PROIMAGE", image);
        message.put("CREATE_DATE", Accounts.now());
        message.put("IS_READ", "0");
        message.put("MEMBER_ID", member.memberId);
        message.put("ORG_ID", "m29");
        message.put("STORE_ID", "");
        of(member).add(0, message);
    }

    /** The messages of member, newest first. */
    List<Map<String, String>> of(Accounts.Member member) {
        if (!messages.containsKey(member.memberId)) {
            messages.put(member.memberId, new ArrayList<>());
            for (JsonElement seed : server.shop.getAsJsonArray("notices")) {
                Map<String, String> notice = new HashMap<>();
                seed.getAsJsonObject().entrySet().forEach(entry -> notice.put(entry.getKey(), entry.getValue().getAsString()));
                add(member, notice.get("NEWS_TYPE"), notice.get("NEWS_TITLE"), notice.get("NEWS_SUBSTANCE"),
                        notice.get("NEWS_CONTENT"), notice.get("PROIMAGE"));
            }
        }
        return messages.get(member.memberId);
    }
}
