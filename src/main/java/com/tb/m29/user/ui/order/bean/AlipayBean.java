/*
 * Holds a response made of a string code, a string message and a nested RSPDATABean with two
 * strings, ORDER_STR and ORDERID. Every field starts null, and each accessor only reads or
 * replaces one field, with no parsing or checks.
 */
package com.tb.m29.user.ui.order.bean;

public class AlipayBean {

    private RSPDATABean RSPDATA;
    private String RSPMSG;
    private String RSPCOD;

    public RSPDATABean getRSPDATA() {
        return RSPDATA;
    }

    public void setRSPDATA(RSPDATABean RSPDATA) {
        this.RSPDATA = RSPDATA;
    }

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

    /**
     * Static, so it can be built without an AlipayBean instance.
     */
    public static class RSPDATABean {

        private String ORDER_STR;
        private String ORDERID;

        public String getORDER_STR() {
            return ORDER_STR;
        }

        public void setORDER_STR(String ORDER_STR) {
            this.ORDER_STR = ORDER_STR;
        }

        public String getORDERID() {
            return ORDERID;
        }

        public void setORDERID(String ORDERID) {
            this.ORDERID = ORDERID;
        }
    }
}
