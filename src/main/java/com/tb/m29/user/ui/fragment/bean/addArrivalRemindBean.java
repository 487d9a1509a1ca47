/*
 * Holds a response of a code string, a message string and one nested record carrying a single ID
 * string.
 */
package com.tb.m29.user.ui.fragment.bean;

public class addArrivalRemindBean {

    private String RSPCOD;
    /**
     * Null until set, so reading ARRIVAL_ID needs a null check on this object first.
     */
    private RSPDATABean RSPDATA;
    private String RSPMSG;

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
         * The only value in the payload; stored and returned as given, null until set.
         */
        private String ARRIVAL_ID;

        public String getARRIVAL_ID() {
            return ARRIVAL_ID;
        }

        public void setARRIVAL_ID(String ARRIVAL_ID) {
            this.ARRIVAL_ID = ARRIVAL_ID;
        }
    }
}
