// Part of the backend replacement (see ShopServer): each member's delivery addresses, kept in memory
// in the order they were added. The first one is the default (ADDRESS_TYPE1 and ISDEFAULT_ADDRE
// "01", the others "02"), so it leads the list, unless the member's order was last priced with
// another (checkOrderProState's SHIP_ID), which is then listed first so that the order keeps it;
// when the default is deleted the next one takes its place.
// An address is served by the store whose delivery fence holds its position (ADDR_SSTOREID, the
// store the app's scope check gave); a position outside it is refused.
package backend;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Addresses {
    /** The fields the app sends for an address, stored as sent. */
    private static final String[] FIELDS = {"SHIP_NAME", "SHIP_GENDER", "SHIP_MOBILE", "SHIP_PROVINCE_NAME",
            "SHIP_PROVINCE", "SHIP_CITY_NAME", "SHIP_CITY", "SHIP_AREA_NAME", "SHIP_AREA", "SHIP_PLOT",
            "SHIP_SHOUSENUMBER", "ADDRESS_TYPE", "LATITUDE", "LONGITUDE"};

    private final ShopServer server;
    /** Each member's addresses by MEMBER_ID, in the order added. */
    private final Map<String, List<Map<String, String>>> byMember = new HashMap<>();
    /** The SHIP_ID each member's order was last priced with, by MEMBER_ID. */
    final Map<String, String> priced = new HashMap<>();
    private int added;

    Addresses(ShopServer server) {
        this.server = server;
        server.paths.put("m29user/mer/getMerShipAddrs", form -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            Accounts.Member member = server.accounts.member(form);
            List<Map<String, String>> list = new ArrayList<>(of(member));
            list.sort(Comparator.comparing(address -> !address.get("SHIP_ID").equals(priced.get(member.memberId))));
            answer.put("SHIPADDRSLIST", list);
            return answer;
        });
        server.paths.put("m29user/mer/addMerShipAddrs", form -> {
            Accounts.Member member = server.accounts.member(form);
            Map<String, String> address = new LinkedHashMap<>();
            address.put("SHIP_ID", String.format("A%05d", ++added));
            address.put("MEMBER_ID", member.memberId);
            address.put("ORG_ID", "m29");
            fill(address, form);
            byMember.computeIfAbsent(member.memberId, m -> new ArrayList<>()).add(address);
            return null;
        });
        server.paths.put("m29user/mer/upMerShipAddrs", form -> {
            fill(address(server.accounts.member(form), form.get("SHIP_ID")), form);
            return null;
        });
        server.paths.put("m29user/mer/delMerShipAddrs", form -> {
            Accounts.Member member = server.accounts.member(form);
            byMember.get(member.memberId).remove(address(member, form.get("SHIP_ID")));
            return null;
        });
    }

    /** The member's addresses, the default first, each with its default flags. */
    public List<Map<String, String>> of(Accounts.Member member) {
        List<Map<String, String>> list = byMember.getOrDefault(member.memberId, List.of());
        for (Map<String, String> address : list) {
            String flag = address == list.get(0) ? "01" : "02";
            address.put("ADDRESS_TYPE1", flag);
            address.put("ISDEFAULT_ADDRE", flag);
        }
        return list;
    }

    /** The member's address with this SHIP_ID, else the refusal that it does not exist. */
    public Map<String, String> address(Accounts.Member member, String shipId) {
        return of(member).stream()
                .filter(address -> address.get("SHIP_ID").equals(shipId))
                .findFirst()
                .orElseThrow(() -> new ShopServer.Refusal("100301", "收货地址不存在"));
    }

    /** Takes the form's fields, once the store it names is found to deliver to its position. */
    private void fill(Map<String, String> address, Map<String, String> form) {
        String storeId = form.getOrDefault("ADDR_SSTOREID", "");
        if (server.areas.stores().stream().noneMatch(store -> store.get("STORE_ID").getAsString().equals(storeId)
                && Areas.serves(store, form.get("LATITUDE"), form.get("LONGITUDE")))) {
            throw new ShopServer.Refusal("100302", "该地址不在配送范围内");
        }
        for (String field : FIELDS) {
            address.put(field, form.getOrDefault(field, ""));
        }
        address.put("STORE_ID", storeId);
        address.put("USAGE_TIME", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
    }
}
