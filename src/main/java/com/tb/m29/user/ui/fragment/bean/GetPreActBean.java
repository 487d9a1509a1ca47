/*
 * Holds a response of a code string, a message string and a list of nested activity records whose
 * every field is a string. Unlike the picture response, the list field is private, so it is
 * reached only through getRSPDATA and setRSPDATA. Values pass through unchanged, and no field is
 * parsed, checked or defaulted, so each starts as null.
 */
package com.tb.m29.user.ui.fragment.bean;

import java.util.List;

public class GetPreActBean {

    private String RSPCOD;
    private String RSPMSG;
    /**
     * The getter returns this same list, not a copy, so changes made through it alter the bean;
     * null until the setter runs.
     */
    private List<RSPDATABean> RSPDATA;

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

    public List<RSPDATABean> getRSPDATA() {
        return RSPDATA;
    }

    public void setRSPDATA(List<RSPDATABean> RSPDATA) {
        this.RSPDATA = RSPDATA;
    }

    /**
     * Static nested record for one list entry; it holds no link back to the enclosing response.
     */
    public static class RSPDATABean {

        /**
         * Start and end times are unparsed strings; nothing checks that both are present or that
         * they are in order.
         */
        private String ACT_ENDTIME;
        private String ACT_GROUP;
        private String ACT_ID;
        private String ACT_IMAGE;
        /**
         * Sort order is text, so sorting entries by it compares strings: "10" comes before "9"
         * unless a caller parses it to a number first.
         */
        private String ACT_SORT;
        private String ACT_STARTTIME;
        /**
         * Kept beside ACT_ID as a separate value; the two are never compared or combined here.
         */
        private String ACT_SUB_ID;
        private String ACT_TYPE;
        private String COVER_IMAGE;
        private String CREATE_TIME;
        private String ORG_ID;
        private String STORE_ID;

        public String getACT_ENDTIME() {
            return ACT_ENDTIME;
        }

        public void setACT_ENDTIME(String ACT_ENDTIME) {
            this.ACT_ENDTIME = ACT_ENDTIME;
        }

        public String getACT_TYPE() {
            return ACT_TYPE;
        }

        public void setACT_TYPE(String ACT_TYPE) {
            this.ACT_TYPE = ACT_TYPE;
        }

        public String getACT_IMAGE() {
            return ACT_IMAGE;
        }

        public void setACT_IMAGE(String ACT_IMAGE) {
            this.ACT_IMAGE = ACT_IMAGE;
        }

        public String getORG_ID() {
            return ORG_ID;
        }

        public void setORG_ID(String ORG_ID) {
            this.ORG_ID = ORG_ID;
        }

        public String getCOVER_IMAGE() {
            return COVER_IMAGE;
        }

        public void setCOVER_IMAGE(String COVER_IMAGE) {
            this.COVER_IMAGE = COVER_IMAGE;
        }

        public String getACT_SUB_ID() {
            return ACT_SUB_ID;
        }

        public void setACT_SUB_ID(String ACT_SUB_ID) {
            this.ACT_SUB_ID = ACT_SUB_ID;
        }

        public String getACT_GROUP() {
            return ACT_GROUP;
        }

        public void setACT_GROUP(String ACT_GROUP) {
            this.ACT_GROUP = ACT_GROUP;
        }

        public String getACT_STARTTIME() {
            return ACT_STARTTIME;
        }

        public void setACT_STARTTIME(String ACT_STARTTIME) {
            this.ACT_STARTTIME = ACT_STARTTIME;
        }

        public String getSTORE_ID() {
            return STORE_ID;
        }

        public void setSTORE_ID(String STORE_ID) {
            this.STORE_ID = STORE_ID;
        }

        public String getACT_ID() {
            return ACT_ID;
        }

        public void setACT_ID(String ACT_ID) {
            this.ACT_ID = ACT_ID;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public String getACT_SORT() {
            return ACT_SORT;
        }

        public void setACT_SORT(String ACT_SORT) {
            this.ACT_SORT = ACT_SORT;
        }
    }
}
