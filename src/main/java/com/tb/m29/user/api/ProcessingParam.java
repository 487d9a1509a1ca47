package com.tb.m29.user.api;

import com.tb.m29.user.TBApplication;
import com.tb.m29.user.api.parser.GsonIntance;
import com.tb.m29.user.entity.UserCacheBean;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a request's parameters into the form fields that are posted: every value as text (lists
 * and maps as JSON, null as ""), plus the session that login stored, TOKEN and MEMBER_ID, so the
 * server knows the user. Nothing is hidden or signed.
 */
public class ProcessingParam {

    public static Map<String, Object> makeData(Map<String, ?> params) {
        Map<String, Object> data = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                data.put(entry.getKey(), text(entry.getValue()));
            }
        }
        UserCacheBean user = TBApplication.App.INSTANCE.getApplication().getUser();
        putSession(data, "TOKEN", user.getTOKEN());
        putSession(data, "MEMBER_ID", user.getUserId());
        return data;
    }

    /**
     * The form NetUtils.margeMap(params, false) asks for; the fields are the same as makeData's.
     */
    public static Map<String, Object> makeData1(Map<String, ?> params) {
        return makeData(params);
    }

    private static void putSession(Map<String, Object> data, String key, String value) {
        if (value != null && !value.isEmpty()) {
            data.put(key, value);
        }
    }

    private static String text(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Collection || value instanceof Map) {
            return GsonIntance.getInstance().toJson(value);
        }
        return value.toString();
    }
}
