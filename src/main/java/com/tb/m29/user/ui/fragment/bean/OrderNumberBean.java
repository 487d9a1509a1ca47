/*
 * Holds a response of a code string, a message string and one nested record of three strings, not
 * a list.
 */
package com.tb.m29.user.ui.fragment.bean;

public class OrderNumberBean {

    private String RSPCOD;
    /**
     * A single object, null until set, so callers must check it before reading the three values.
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
         * Each value is a string, so any number it carries must be parsed before use; a null stays
         * null.
         */
        private String DPJ;
        private String DSH;
        private String DZF;

        public String getDPJ() {
            return DPJ;
        }

        public void setDPJ(String DPJ) {
            this.DPJ = DPJ;
        }

        public String getDSH() {
            return DSH;
        }

        public void setDSH(String DSH) {
            this.DSH = DSH;
        }

        public String getDZF() {
            return DZF;
        }

        public void setDZF(String DZF) {
            this.DZF = DZF;
        }
    }
}
