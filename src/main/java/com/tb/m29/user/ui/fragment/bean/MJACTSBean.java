/*
 * Holds five strings for one record, each stored and returned unchanged with no checks.
 */
package com.tb.m29.user.ui.fragment.bean;

public class MJACTSBean{
    /**
     * MJ_YH and MJ_ME are public while the other three fields are private, so those two can also
     * be read or written directly, bypassing the accessors; both routes touch the same field.
     */
    public String MJ_YH;
    private String MJ_TIME_ID;
    private String ACT_MJ_ID;
    private String MJ_COUPON_ID;
    public String MJ_ME;

    public String getMJ_YH() {
        return MJ_YH;
    }

    public void setMJ_YH(String MJ_YH) {
        this.MJ_YH = MJ_YH;
    }

    public String getMJ_TIME_ID() {
        return MJ_TIME_ID;
    }

    public void setMJ_TIME_ID(String MJ_TIME_ID) {
        this.MJ_TIME_ID = MJ_TIME_ID;
    }

    public String getACT_MJ_ID() {
        return ACT_MJ_ID;
    }

    public void setACT_MJ_ID(String ACT_MJ_ID) {
        this.ACT_MJ_ID = ACT_MJ_ID;
    }

    public String getMJ_COUPON_ID() {
        return MJ_COUPON_ID;
    }

    public void setMJ_COUPON_ID(String MJ_COUPON_ID) {
        this.MJ_COUPON_ID = MJ_COUPON_ID;
    }

    public String getMJ_ME() {
        return MJ_ME;
    }

    public void setMJ_ME(String MJ_ME) {
        this.MJ_ME = MJ_ME;
    }
}
