package com.tb.m29.user;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import backend.ShopServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * An HTTP server on 127.0.0.1 for the tests, one per test run, as the app reads m29.api.url once: a
 * path answers what a test set, else what the backend replacement computes; the last form posted to
 * each path is kept.
 */
public final class LocalServer {
    private static HttpServer server;
    public static final ShopServer SHOP = new ShopServer();
    private static final Map<String, String[]> ANSWERS = new ConcurrentHashMap<>();
    public static final Map<String, Map<String, String>> FORMS = new ConcurrentHashMap<>();

    public static synchronized void start() throws IOException {
        ANSWERS.clear();
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/m29api/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring("/m29api/".length());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> form = ShopServer.parseForm(body);
            FORMS.put(path, form);
            String[] answer = ANSWERS.get(path);
            byte[] out = answer != null ? answer[1].getBytes(StandardCharsets.UTF_8) : SHOP.reply(path, form);
            exchange.sendResponseHeaders(answer != null ? Integer.parseInt(answer[0]) : 200, out.length == 0 ? -1 : out.length);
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

    /**
     * Runs the main looper frame by frame until done holds, as the app's callbacks arrive there
     * (a view waiting for its next frame holds back the messages posted after it).
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            synchronized (SHOP) { // the server changes its state under this lock while a test polls it
                if (done.getAsBoolean()) {
                    return;
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
    }
}
