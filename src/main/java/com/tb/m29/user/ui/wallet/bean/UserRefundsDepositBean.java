/*
 * Holds one response envelope of code, message and a data payload whose only field is the String
 * USERORDERSTATE. Accessors store and return values unchanged, and the payload is null until
 * setRSPDATA is called.
 */
package com.tb.m29.user.ui.wallet.bean;

public class UserRefundsDepositBean {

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

    public static class RSPDATABean {

        /**
         * Null until set; the accessors do no parsing, so comparing states is left to the caller.
         */
        private String USERORDERSTATE;

        public void setUSERORDERSTATE(String USERORDERSTATE) {
            this.USERORDERSTATE = USERORDERSTATE;
        }
        public String getUSERORDERSTATE() {
            return USERORDERSTATE;
        }
    }
}
