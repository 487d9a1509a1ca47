package com.tb.m29.user;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * An HTTP server on 127.0.0.1 for the tests: the app is pointed at it through m29.api.url, each
 * path answers what a test set, and the last form posted to each path is kept.
 */
public final class LocalServer {
    private static HttpServer server;
    private static final Map<String, String[]> ANSWERS = new ConcurrentHashMap<>();
    public static final Map<String, Map<String, String>> FORMS = new ConcurrentHashMap<>();

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/m29api/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring("/m29api/".length());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> form = new HashMap<>();
            for (String pair : body.split("&")) {
                if (!pair.isEmpty()) {
                    String[] kv = pair.split("=", 2);
                    form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
            FORMS.put(path, form);
            String[] answer = ANSWERS.getOrDefault(path, new String[]{"404", ""});
            byte[] out = answer[1].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(Integer.parseInt(answer[0]), out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty("m29.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/m29api/");
    }

    /** Answers path with the envelope the app reads: REP_BODY with RSPCOD, RSPMSG and RSPDATA. */
    public static void answer(String path, String rspcod, String rspmsg, String rspdataJson) {
        ANSWERS.put(path, new String[]{"200", "{\"REP_BODY\":{\"RSPCOD\":\"" + rspcod + "\",\"RSPMSG\":\""
                + rspmsg + "\",\"RSPDATA\":" + rspdataJson + "}}"});
    }

    public static void answerStatus(String path, int status) {
        ANSWERS.put(path, new String[]{String.valueOf(status), ""});
    }

    /** Runs the main looper until done holds, as the app's callbacks arrive there. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
