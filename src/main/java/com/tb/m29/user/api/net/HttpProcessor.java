/*
 * Declares POST and GET calls that report their outcome through the supplied ICallBack.
 */
package com.tb.m29.user.api.net;

import com.tb.m29.user.api.callback.ICallBack;

import java.util.Map;

public interface HttpProcessor {

    void post(String url, Map<String, Object> params, ICallBack callBack);

    void get(String url, Map<String,Object> params, ICallBack callBack);

}
