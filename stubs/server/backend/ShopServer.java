// Stand-in for the shop's backend server, which is not here: an HTTP server on 127.0.0.1 that takes
// the app's form-encoded POSTs under /m29api/ and answers {"REP_BODY":{"RSPCOD","RSPMSG","RSPDATA"}},
// computed from its in-memory state and the shop data in shop.json beside it. Started in-process by
// the start and the tests; the app is pointed at it through the m29.api.url setting.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class ShopServer {
    /** A refusal the app shows: the RSPCOD and RSPMSG of the reply. */
    public static final class Refusal extends RuntimeException {
        final String code;

        public Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer with the RSPMSG that the app shows, for a path whose success message is read. */
    public static final class Said {
        final String msg;
        final Object data;

        public Said(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** The answer of each path, from the form posted to it; the parts of the backend add theirs. */
    final Map<String, Function<Map<String, String>, Object>> paths = new HashMap<>();
    private final Gson gson = new Gson();
    /** The shop data of shop.json; what a test changes in it holds for the later answers. */
    public final JsonObject shop;
    public final Accounts accounts;
    final Areas areas;
    public final Addresses addresses;
    public final Products products;
    public final Cart cart;
    public final Coupons coupons;
    public final Orders orders;
    final MyOrders myOrders;
    public final Wallet wallet;
    public final Notices notices;
    public final Invites invites;
    final Browse browse;
    public final Activities activities;
    public final HomePage home;

    public ShopServer() {
        shop = JsonParser.parseReader(new InputStreamReader(
                ShopServer.class.getResourceAsStream("shop.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        paths.put("m29/adver/getAdverPage", this::adverts);
        paths.put("m29/getH5File", form -> entry("h5Files", form, "H5_TYPE"));
        paths.put("m29/queryAppVersion", form -> entry("appVersions", form, "APP_TYPE", "APP_BUSINESS"));
        paths.put("m29user/usrApp/commonProblemList", form -> shop.get("commonProblems"));
        paths.put("m29user/usrApp/getBillboard", this::billboards);
        accounts = new Accounts(this);
        areas = new Areas(this);
        addresses = new Addresses(this);
        products = new Products(this);
        cart = new Cart(this);
        coupons = new Coupons(this);
        orders = new Orders(this);
        myOrders = new MyOrders(this);
        wallet = new Wallet(this);
        notices = new Notices(this);
        invites = new Invites(this);
        browse = new Browse(this);
        activities = new Activities(this);
        home = new HomePage(this);
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL the app takes as m29.api.url. */
    public String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/m29api/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring("/m29api/".length());
            byte[] bytes = reply(path, parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/m29api/";
    }

    /** The reply to a form posted to path: the envelope with what the path computes, or its refusal. */
    public synchronized byte[] reply(String path, Map<String, String> form) {
        JsonObject body = new JsonObject();
        Function<Map<String, String>, Object> handler = paths.get(path);
        try {
            if (handler == null) {
                throw new Refusal("999404", "no such path: " + path);
            }
            Object data = handler.apply(form);
            Said said = data instanceof Said ? (Said) data : new Said("success", data);
            body.add("RSPDATA", gson.toJsonTree(said.data));
            body.addProperty("RSPCOD", "000000");
            body.addProperty("RSPMSG", said.msg);
        } catch (Refusal refusal) {
            body = new JsonObject();
            body.addProperty("RSPCOD", refusal.code);
            body.addProperty("RSPMSG", refusal.getMessage());
        }
        JsonObject reply = new JsonObject();
        reply.add("REP_BODY", body);
        System.out.println("[backend] " + path + " " + form + " -> " + body.get("RSPCOD").getAsString());
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return form;
    }

    /** The pictures placed at PIC_POSITION, in PIC_SORT order. */
    private Object adverts(Map<String, String> form) {
        JsonArray list = new JsonArray();
        shop.getAsJsonArray("adverts").asList().stream()
                .map(JsonElement::getAsJsonObject)
                .filter(advert -> advert.get("PIC_POSITION").getAsString().equals(form.get("PIC_POSITION")))
                .sorted((a, b) -> a.get("PIC_SORT").getAsInt() - b.get("PIC_SORT").getAsInt())
                .forEach(list::add);
        return list;
    }

    /**
     * What the app hands a payment service for order orderId of amount fen: WeChat Pay's request
     * (shop.json "weChatPay"), or Alipay's order string ORDSTR naming subject.
     */
    Map<String, String> payRequest(String orderId, long amount, String subject, boolean weChat) {
        Map<String, String> request = new LinkedHashMap<>();
        if (weChat) {
            JsonObject weChatPay = shop.getAsJsonObject("weChatPay");
            request.put("APPID", weChatPay.get("APPID").getAsString());
            request.put("PARTNERID", weChatPay.get("PARTNERID").getAsString());
            request.put("PREPAYID", "wx" + orderId);
            request.put("PACKAGE", "Sign=WXPay");
            request.put("NONCESTR", UUID.randomUUID().toString().replace("-", ""));
            request.put("TIMESTAMP", String.valueOf(System.currentTimeMillis() / 1000));
        } else {
            request.put("ORDSTR", "out_trade_no=" + orderId + "&total_amount="
                    + BigDecimal.valueOf(amount, 2).toPlainString() + "&subject=" + subject);
        }
        return request;
    }

    /** BILLBOARDS: the billboards of INVOKE shown at STORE_ID (or at every store); STORENAMES: its name. */
    private Object billboards(Map<String, String> form) {
        String storeId = form.getOrDefault("STORE_ID", "");
        Map<String, Object> answer = new HashMap<>();
        answer.put("BILLBOARDS", shop.getAsJsonArray("billboards").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(board -> board.get("INVOKE").getAsString().equals(form.get("INVOKE"))
                        && (board.get("STORE_ID").getAsString().isEmpty() || board.get("STORE_ID").getAsString().equals(storeId)))
                .collect(Collectors.toList()));
        answer.put("STORENAMES", areas.stores().stream().filter(store -> store.get("STORE_ID").getAsString().equals(storeId))
                .map(store -> Map.of("STORE_NAME", store.get("STORE_NAME").getAsString())).collect(Collectors.toList()));
        return answer;
    }

    /**
     * The first entry of the shop's list whose keys hold the values the form asked for: the H5 page
     * of an H5_TYPE (its H5_URL), the latest version of an app (APP_TYPE, APP_BUSINESS).
     */
    private Object entry(String list, Map<String, String> form, String... keys) {
        return shop.getAsJsonArray(list).asList().stream()
                .map(JsonElement::getAsJsonObject)
                .filter(entry -> Arrays.stream(keys).allMatch(key -> entry.get(key).getAsString().equals(form.get(key))))
                .findFirst()
                .orElseThrow(() -> new Refusal("100404", "暂无数据"));
    }

    /** Page `page` (from 1) of `rows` items of all under key, with ALLPAGENUM, the pages all fill. */
    static Map<String, Object> page(List<?> all, String page, String rows, String key) {
        int number;
        int size;
        try {
            number = Integer.parseInt(page);
            size = Integer.parseInt(rows);
        } catch (RuntimeException notANumber) {
            number = 0;
            size = 0;
        }
        if (number < 1 || size < 1) {
            throw new Refusal("100013", "分页参数不正确");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ALLPAGENUM", (all.size() + size - 1) / size);
        answer.put(key, all.subList(Math.min(all.size(), (number - 1) * size), Math.min(all.size(), number * size)));
        return answer;
    }
}
