/*
 * Small holder for a coupon ID, a receive ID and a receive state, all Strings; each setter stores
 * its value as given and each getter returns it, or null if unset.
 */
package com.tb.m29.user.ui.active.bean;

public class CouponsEventBusBean {
    private String COUPON_ID;//优惠券ID
    private String RECEIVE_ID;//前台有效期ID
    private String lqState;//领取状态

    public void setLqState(String lqState) {
        this.lqState = lqState;
    }
    public String getLqState() {
        return lqState;
    }
    public void setCOUPON_ID(String COUPON_ID) {
        this.COUPON_ID = COUPON_ID;
    }
    public String getCOUPON_ID() {
        return COUPON_ID;
    }
    public void setRECEIVE_ID(String RECEIVE_ID) {
        this.RECEIVE_ID = RECEIVE_ID;
    }
    public String getRECEIVE_ID() {
        return RECEIVE_ID;
    }
}
