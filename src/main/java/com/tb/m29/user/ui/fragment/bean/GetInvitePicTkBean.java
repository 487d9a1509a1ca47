/*
 * Holds a response made of a code string, a message string and a list of nested picture records,
 * each a flat set of strings plus one int sort value. Nothing is computed: every setter stores its
 * argument and every getter returns it unchanged, so times, statuses and flags remain raw text.
 * The list is null until set, and an empty list is kept as is.
 */
package com.tb.m29.user.ui.fragment.bean;

import java.util.List;

public class GetInvitePicTkBean {

    private String RSPCOD;
    private String RSPMSG;
    /**
     * Public as well as exposed through a getter and setter, so code may read or replace the list
     * directly. Both routes touch the same field, and readers must check for null and for an empty
     * list before iterating.
     */
    public List<RSPDATABean> RSPDATA;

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
     * One entry of the list; static, so it can be created without an enclosing response object.
     */
    public static class RSPDATABean {

        /**
         * Kept as a string rather than a boolean, so whatever text arrives is stored verbatim.
         */
        private String ISDEL;
        private String ORG_ID;
        /**
         * Start, end, add and update times are plain strings; no parsing or ordering check is
         * made, so an end time before a start time is stored without complaint.
         */
        private String PIC_ADD_TIME;
        private String PIC_END_TIME;
        private String PIC_ID;
        private String PIC_LINK;
        private String PIC_LINK_URL;
        private String PIC_OPER_USER;
        private String PIC_POSITION;
        /**
         * The only numeric field here; as a primitive int it defaults to 0 rather than null when
         * never set, so a missing value cannot be told apart from an explicit 0.
         */
        private int PIC_SORT;
        private String PIC_START_TIME;
        private String PIC_STATUS;
        private String PIC_URL;
        private String PIC_UPDATE_TIME;
        private String STORE_ID;

        public String getPIC_UPDATE_TIME() {
            return PIC_UPDATE_TIME;
        }

        public void setPIC_UPDATE_TIME(String PIC_UPDATE_TIME) {
            this.PIC_UPDATE_TIME = PIC_UPDATE_TIME;
        }

        public String getORG_ID() {
            return ORG_ID;
        }

        public void setORG_ID(String ORG_ID) {
            this.ORG_ID = ORG_ID;
        }

        public int getPIC_SORT() {
            return PIC_SORT;
        }

        public void setPIC_SORT(int PIC_SORT) {
            this.PIC_SORT = PIC_SORT;
        }

        public String getISDEL() {
            return ISDEL;
        }

        public void setISDEL(String ISDEL) {
            this.ISDEL = ISDEL;
        }

        public String getPIC_POSITION() {
            return PIC_POSITION;
        }

        public void setPIC_POSITION(String PIC_POSITION) {
            this.PIC_POSITION = PIC_POSITION;
        }

        public String getPIC_START_TIME() {
            return PIC_START_TIME;
        }

        public void setPIC_START_TIME(String PIC_START_TIME) {
            this.PIC_START_TIME = PIC_START_TIME;
        }

        public String getPIC_STATUS() {
            return PIC_STATUS;
        }

        public void setPIC_STATUS(String PIC_STATUS) {
            this.PIC_STATUS = PIC_STATUS;
        }

        public String getPIC_OPER_USER() {
            return PIC_OPER_USER;
        }

        public void setPIC_OPER_USER(String PIC_OPER_USER) {
            this.PIC_OPER_USER = PIC_OPER_USER;
        }

        public String getPIC_ID() {
            return PIC_ID;
        }

        public void setPIC_ID(String PIC_ID) {
            this.PIC_ID = PIC_ID;
        }

        public String getPIC_LINK() {
            return PIC_LINK;
        }

        public void setPIC_LINK(String PIC_LINK) {
            this.PIC_LINK = PIC_LINK;
        }

        public String getPIC_ADD_TIME() {
            return PIC_ADD_TIME;
        }

        public void setPIC_ADD_TIME(String PIC_ADD_TIME) {
            this.PIC_ADD_TIME = PIC_ADD_TIME;
        }

        public String getSTORE_ID() {
            return STORE_ID;
        }

        public void setSTORE_ID(String STORE_ID) {
            this.STORE_ID = STORE_ID;
        }

        public String getPIC_URL() {
            return PIC_URL;
        }

        public void setPIC_URL(String PIC_URL) {
            this.PIC_URL = PIC_URL;
        }

        public String getPIC_END_TIME() {
            return PIC_END_TIME;
        }

        public void setPIC_END_TIME(String PIC_END_TIME) {
            this.PIC_END_TIME = PIC_END_TIME;
        }

        public String getPIC_LINK_URL() {
            return PIC_LINK_URL;
        }

        public void setPIC_LINK_URL(String PIC_LINK_URL) {
            this.PIC_LINK_URL = PIC_LINK_URL;
        }
    }
}
