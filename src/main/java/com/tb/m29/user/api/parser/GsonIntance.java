package com.tb.m29.user.api.parser;

import com.google.gson.Gson;

/**
 * The one Gson instance the parsers share.
 */
public class GsonIntance {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
