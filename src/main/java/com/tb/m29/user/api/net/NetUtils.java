/*
 * Entry point for requests. goPost and goGet prefix the path with the API root, convert the
 * parameters with ProcessingParam.makeData, and pass both to the shared static goPost or goGet
 * processor.
 */
package com.tb.m29.user.api.net;

import com.tb.m29.user.api.ProcessingParam;
import com.tb.m29.user.api.callback.ICallBack;

import java.util.HashMap;
import java.util.Map;

public class NetUtils {
    public static goPost post = new goPost();
    public static goGet get = new goGet();

    public static String getUrl(String url) {

        return ApiService.WLURL + url;
    }

    public static Map<String, Object> margeMap(Map<String, ?> paramMap) {
        return ProcessingParam.makeData(paramMap);
    }
    /**
     * With isjava true this is the same as the one-argument margeMap; with false it uses makeData1
     * instead.
     */
    public static Map<String, Object> margeMap(Map<String, ?> params,boolean isjava) {
        if(!isjava){
        return ProcessingParam.makeData1(params);
        }else{
            return ProcessingParam.makeData(params);
        }
    }

    public static <T> void goPost(String url, Map<String, T> paramMap, ICallBack callBack) {
        post.post(getUrl(url), margeMap(paramMap), callBack);
    }

    public static <T> void goGet(String url, Map<String, T> paramMap, ICallBack callBack) {
        get.get(getUrl(url), margeMap(paramMap), callBack);

    }
}
