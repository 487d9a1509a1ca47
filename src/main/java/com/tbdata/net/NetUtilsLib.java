package com.tbdata.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the app's shared OkHttpClient. The field starts as a client with OkHttp's defaults, so it
 * works before initNet runs; initNet replaces it with one using the app's timeouts. Both clients
 * share one connection pool and dispatcher.
 */
public class NetUtilsLib {

    private static final long CONNECT_TIMEOUT_S = 15;
    private static final long READ_TIMEOUT_S = 30;
    private static final long WRITE_TIMEOUT_S = 30;

    public static volatile OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * Applies the connect, read and write timeouts (15 s, 30 s, 30 s). Calls already started keep
     * the client they were made with.
     */
    public void initNet() {
        okHttpClient = okHttpClient.newBuilder()
                .connectTimeout(CONNECT_TIMEOUT_S, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_S, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_S, TimeUnit.SECONDS)
                .build();
    }
}
