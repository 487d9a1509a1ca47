/*
 * Gson model of a reply with RSPCOD and RSPMSG strings and an RSPDATA object. RSPDATA holds a
 * hotline string and a list of title/content entries. Each field is bound to its JSON key through
 * @SerializedName, and the alternate names let either spelling of the hotline and list keys fill
 * the same field. A key missing from the JSON leaves its field null, so callers have to check
 * RSPDATA, HOTLINE and LIST before use.
 */
package com.tb.m29.user.ui.my.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of m29user/usrApp/commonProblemList (UserParser/ProductParser.getCommonProblemBean).
 * Kotlin reads {@code rspdata.hotline} (the service phone number) and {@code rspdata.list} (the
 * entries handed to CommonProblemAdapter).
 */
public class CommonProblemBean {

    @SerializedName("RSPCOD")
    private String RSPCOD;
    @SerializedName("RSPMSG")
    private String RSPMSG;
    @SerializedName("RSPDATA")
    private RSPDATABean RSPDATA;

    public String getRSPCOD() {
        return RSPCOD;
    }

    public void setRSPCOD(String RSPCOD) {
        this.RSPCOD = RSPCOD;
    }

    public String getRSPMSG() {
        return RSPMSG;
    }

    public void setRSPMSG(String RSPMSG) {
        this.RSPMSG = RSPMSG;
    }

    public RSPDATABean getRSPDATA() {
        return RSPDATA;
    }

    public void setRSPDATA(RSPDATABean RSPDATA) {
        this.RSPDATA = RSPDATA;
    }

    public static class RSPDATABean {

        /**
         * Either "HOTLINE" or "HOT_LINE" fills this field. If both keys appear in one reply, Gson
         * keeps the one it reads last.
         */
        @SerializedName(value = "HOTLINE", alternate = {"HOT_LINE"})
        private String HOTLINE;
        @SerializedName(value = "LIST", alternate = {"list"})
        private List<LISTBean> LIST;

        public String getHOTLINE() {
            return HOTLINE;
        }

        public void setHOTLINE(String HOTLINE) {
            this.HOTLINE = HOTLINE;
        }

        public List<LISTBean> getLIST() {
            return LIST;
        }

        public void setLIST(List<LISTBean> LIST) {
            this.LIST = LIST;
        }

        /**
         * One common-problem entry: the question (TITLE) and its answer (CONTENT), as
         * CommonProblemAdapter shows them.
         */
        public static class LISTBean {
            /**
             * The entry has no setters. Gson fills TITLE and CONTENT by reflection, so other code
             * can only read them.
             */
            @SerializedName("TITLE")
            private String TITLE;
            @SerializedName("CONTENT")
            private String CONTENT;

            public String getTITLE() {
                return TITLE;
            }

            public String getCONTENT() {
                return CONTENT;
            }
        }
    }
}
