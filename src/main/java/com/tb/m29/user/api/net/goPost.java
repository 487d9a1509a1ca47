/*
 * Subclass of OkhttpProcessor whose post only delegates to the inherited implementation; NetUtils
 * uses it for POST.
 */
package com.tb.m29.user.api.net;

import com.tb.m29.user.api.callback.ICallBack;

import java.util.Map;

/**
 * @Description: post请求
 */

public class goPost extends OkhttpProcessor {

    @Override
    public void post(String url, Map<String, Object> params, ICallBack callBack) {

        super.post(url, params, callBack);
    }

}
