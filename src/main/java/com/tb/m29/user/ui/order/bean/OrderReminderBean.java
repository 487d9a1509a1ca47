/*
 * Holds only a response code and a message as strings, both null until set, with no data payload
 * beside them.
 */
package com.tb.m29.user.ui.order.bean;

public class OrderReminderBean {

    private String RSPMSG;
    private String RSPCOD;

    public String getRSPMSG() {
        return RSPMSG;
    }

    public void setRSPMSG(String RSPMSG) {
        this.RSPMSG = RSPMSG;
    }

    public String getRSPCOD() {
        return RSPCOD;
    }

    public void setRSPCOD(String RSPCOD) {
        this.RSPCOD = RSPCOD;
    }
}
