// Part of the backend replacement (see ShopServer): the shop's stores and the delivery areas
// (fences) around them, from the stores in shop.json. A fence is a polygon of "[longitude,latitude]"
// points, as the app draws it. The provinces and cities served are those the stores stand in. Also a
// store's details (shop.json "storeDetails") with its distance from the user, and the hot cities
// (shop.json "hotCities").
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class Areas {
    private final ShopServer server;

    Areas(ShopServer server) {
        this.server = server;
        server.paths.put("m29/location/ifDistributScope", this::inScope);
        server.paths.put("m29/location/getDistributRegion", form -> regions());
        // The stores, with their fences, of the province and city named.
        server.paths.put("m29/location/getDistributScope", form -> stores().stream()
                .filter(store -> store.get("PROVINCE_NAME").getAsString().equals(form.get("PROVINCE"))
                        && store.get("CITY_NAME").getAsString().equals(form.get("CITY")))
                .collect(Collectors.toList()));
        server.paths.put("m29user/usrApp/getMerShopDetails", this::storeDetails);
        server.paths.put("m29user/app/gp/queryCustGp", form -> server.shop.get("hotCities"));
    }

    List<JsonObject> stores() {
        return server.shop.getAsJsonArray("stores").asList().stream()
                .map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    /** Each province with a store (PROVINCE_ID, PROVINCE_NAME) and its cities with one (CITYS: CITY_ID, CITY_NAME). */
    private Object regions() {
        Map<String, JsonObject> provinces = new LinkedHashMap<>();
        for (JsonObject store : stores()) {
            JsonObject province = provinces.computeIfAbsent(store.get("PROVINCE_ID").getAsString(), id -> {
                JsonObject entry = new JsonObject();
                entry.add("PROVINCE_ID", store.get("PROVINCE_ID"));
                entry.add("PROVINCE_NAME", store.get("PROVINCE_NAME"));
                entry.add("CITYS", new JsonArray());
                return entry;
            });
            JsonObject city = new JsonObject();
            city.add("CITY_ID", store.get("CITY_ID"));
            city.add("CITY_NAME", store.get("CITY_NAME"));
            if (!province.getAsJsonArray("CITYS").contains(city)) {
                province.getAsJsonArray("CITYS").add(city);
            }
        }
        return provinces.values();
    }

    /**
     * IF_SCOPE 00 and the stores whose fences hold the position, or 01 and every store when none
     * does (or the position is unknown).
     */
    private Object inScope(Map<String, String> form) {
        List<JsonObject> serving = stores().stream()
                .filter(store -> serves(store, form.get("LATITUDE"), form.get("LONGITUDE")))
                .collect(Collectors.toList());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("IF_SCOPE", serving.isEmpty() ? "01" : "00");
        answer.put("POINT_LIST", serving.isEmpty() ? stores() : serving);
        return answer;
    }

    /** The store STORE_ID with its details and JULI, its distance in metres from LATITUDE, LONGITUDE. */
    private Object storeDetails(Map<String, String> form) {
        JsonObject store = stores().stream()
                .filter(each -> each.get("STORE_ID").getAsString().equals(form.get("STORE_ID")))
                .findFirst()
                .orElseThrow(() -> new ShopServer.Refusal("100041", "门店不存在"));
        JsonObject details = server.shop.getAsJsonArray("storeDetails").asList().stream()
                .map(JsonElement::getAsJsonObject)
                .filter(each -> each.get("STORE_ID").equals(store.get("STORE_ID")))
                .findFirst().orElseGet(JsonObject::new).deepCopy();
        details.add("STORE_ID", store.get("STORE_ID"));
        details.add("STORE_NAME", store.get("STORE_NAME"));
        details.add("LATITUDE", store.get("STORE_LATITUDE"));
        details.add("LONGITUDE", store.get("STORE_LONGITUDE"));
        try {
            double lat1 = Math.toRadians(Double.parseDouble(form.get("LATITUDE")));
            double lat2 = Math.toRadians(store.get("STORE_LATITUDE").getAsDouble());
            double dLng = Math.toRadians(Double.parseDouble(form.get("LONGITUDE")) - store.get("STORE_LONGITUDE").getAsDouble());
            double cos = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng);
            details.addProperty("JULI", Math.round(6_371_000 * Math.acos(Math.min(1, cos))));
        } catch (RuntimeException unknown) {
            throw new ShopServer.Refusal("100042", "定位信息不正确");
        }
        return details;
    }

    /** Whether a fence of store holds the position. */
    static boolean serves(JsonObject store, String latitude, String longitude) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(latitude);
            lng = Double.parseDouble(longitude);
        } catch (RuntimeException unknown) {
            return false;
        }
        for (JsonElement fence : store.getAsJsonArray("STORE_FENCELIST")) {
            if (inside(fence.getAsJsonObject().get("FENCE_LIST").getAsString(), lat, lng)) {
                return true;
            }
        }
        return false;
    }

    /** Ray casting over the polygon "[lng,lat][lng,lat]…". */
    private static boolean inside(String fence, double lat, double lng) {
        String[] points = fence.replace("[", "").split("]");
        boolean inside = false;
        for (int i = 0, j = points.length - 1; i < points.length; j = i++) {
            String[] a = points[i].split(",");
            String[] b = points[j].split(",");
            double aLng = Double.parseDouble(a[0]), aLat = Double.parseDouble(a[1]);
            double bLng = Double.parseDouble(b[0]), bLat = Double.parseDouble(b[1]);
            if ((aLat > lat) != (bLat > lat) && lng < (bLng - aLng) * (lat - aLat) / (bLat - aLat) + aLng) {
                inside = !inside;
            }
        }
        return inside;
    }
}
