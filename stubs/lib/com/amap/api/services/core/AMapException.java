// Stand-in for the AMap search SDK's AMapException (AMap's search servers; not reached here): the
// result code a successful search is delivered with.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    private static final long serialVersionUID = 1L;
}
