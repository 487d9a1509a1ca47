/*
 * Callback that hands a push id string back to a token requester.
 */
package com.tb.m29;

public interface PushIdCallBack {
    void onResultID(String pushId);
}
