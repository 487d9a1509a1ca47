/*
 * Pairs a time string with a selected marker that starts as false.
 */
package com.tb.m29.user.ui.fragment.bean;

public class TimeCheckedBean {
    private String time;     //时间
    private Boolean checkedFlag = false; //标记选中的时间

    /**
     * Accepts null, after which getCheckedFlag returns null instead of false.
     */
    public void setCheckedFlag(Boolean f){
        checkedFlag = f;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Boolean getCheckedFlag() {
        return this.checkedFlag;
    }

    public String getTime() {
        return time;
    }
}
