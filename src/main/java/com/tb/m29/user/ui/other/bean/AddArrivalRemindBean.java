/*
 * Wraps an add-arrival-reminder response: a code, a message and a nested record whose only field,
 * ARRIVAL_ID, is held as text.
 */
package com.tb.m29.user.ui.other.bean;

public class AddArrivalRemindBean {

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
         * This is the only value in the payload. It stays null unless a setter call supplies it.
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
