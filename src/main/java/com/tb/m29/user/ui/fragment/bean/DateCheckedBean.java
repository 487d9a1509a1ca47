/*
 * Pairs a day string with a checked flag that starts false; being a boxed Boolean,
 * setCheckedFlag(null) makes getCheckedFlag return null.
 */
package com.tb.m29.user.ui.fragment.bean;

public class DateCheckedBean {

    private Boolean checkedFlag = false;
    private String day;

    public void setCheckedFlag(Boolean checkedFlag) {
        this.checkedFlag = checkedFlag;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public Boolean getCheckedFlag() {
        return checkedFlag;
    }

    public String getDay() {
        return day;
    }
}
