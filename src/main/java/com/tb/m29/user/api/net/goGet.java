/*
 * Subclass of OkhttpProcessor whose get only delegates to the inherited implementation; NetUtils
 * uses it for GET.
 */
package com.tb.m29.user.api.net;

import com.tb.m29.user.api.callback.ICallBack;

import java.util.Map;

/**
 * @Description: get请求
 */

public class goGet extends OkhttpProcessor {

    @Override
    public void get(String url, Map<String, Object> params, ICallBack callBack) {
        super.get(url, params, callBack);
    }
}
