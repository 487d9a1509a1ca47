/*
 * Models a paged reply in three levels: the top object carries a code, a message and a data block;
 * the data block carries a page count and a list; each list row carries fifteen string fields. No
 * method parses or checks anything: each setter stores the value it is given and each getter hands
 * it back unchanged, so nulls and any conversion of text to numbers or dates are left to the
 * caller.
 */
package com.tb.m29.user.ui.other.bean;

import java.util.List;

public class RemindBean {

    /**
     * Stays null until setRSPDATA runs, so a chain such as getRSPDATA().getLIST() needs a null
     * check at each level.
     */
    private RSPDATABean RSPDATA;
    /**
     * Message and code are kept as raw strings; nothing here compares the code against any
     * expected value.
     */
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
     * Static nested class, so instances can be built on their own without a RemindBean and
     * attached later through setRSPDATA.
     */
    public static class RSPDATABean {

        /**
         * An int field, so when never set it reads as 0, which a caller cannot tell apart from a
         * real page count of 0.
         */
        private int ALLPAGENUM;
        /**
         * Null until setLIST runs; getLIST returns this same list object, so rows added or removed
         * through it change the bean's content.
         */
        private List<LISTBean> LIST;

        public int getALLPAGENUM() {
            return ALLPAGENUM;
        }

        public void setALLPAGENUM(int ALLPAGENUM) {
            this.ALLPAGENUM = ALLPAGENUM;
        }

        public List<LISTBean> getLIST() {
            return LIST;
        }

        public void setLIST(List<LISTBean> LIST) {
            this.LIST = LIST;
        }

        /**
         * One row of the list; every field is a String and starts as null.
         */
        public static class LISTBean {

            private String ARRIVAL_ID;
            private String TITLE;
            private String RECEIVE_CONTENT;
            /**
             * CREATE_DATE and ARRIVAL_DATE are kept as text in whatever format was set; no parsing
             * or ordering happens here.
             */
            private String CREATE_DATE;
            private String ORG_ID;
            private String PROIMAGE;
            /**
             * PRODUCT_RETAIL_PRICE, PRODUCT_ORIG_PRICE and PRODUCT_JJ are plain text, so a value
             * such as "12.50" must be parsed before any arithmetic or comparison.
             */
            private String PRODUCT_RETAIL_PRICE;
            private String PRODUCT_ORIG_PRICE;
            private String PRODUCT_JJ;
            private String PRODUCT_NAME;
            private String PRODUCT_BARCODE;
            /**
             * ARRIVAL_STATUS is a string, so any status test needs a string comparison such as
             * equals rather than a numeric check.
             */
            private String ARRIVAL_STATUS;
            private String MEMBER_ID;
            private String STORE_ID;
            private String ARRIVAL_DATE;

            public String getPRODUCT_BARCODE() {
                return PRODUCT_BARCODE;
            }

            public void setPRODUCT_BARCODE(String PRODUCT_BARCODE) {
                this.PRODUCT_BARCODE = PRODUCT_BARCODE;
            }

            public String getORG_ID() {
                return ORG_ID;
            }

            public void setORG_ID(String ORG_ID) {
                this.ORG_ID = ORG_ID;
            }

            public String getARRIVAL_STATUS() {
                return ARRIVAL_STATUS;
            }

            public void setARRIVAL_STATUS(String ARRIVAL_STATUS) {
                this.ARRIVAL_STATUS = ARRIVAL_STATUS;
            }

            public String getPRODUCT_ORIG_PRICE() {
                return PRODUCT_ORIG_PRICE;
            }

            public void setPRODUCT_ORIG_PRICE(String PRODUCT_ORIG_PRICE) {
                this.PRODUCT_ORIG_PRICE = PRODUCT_ORIG_PRICE;
            }

            public String getPRODUCT_NAME() {
                return PRODUCT_NAME;
            }

            public void setPRODUCT_NAME(String PRODUCT_NAME) {
                this.PRODUCT_NAME = PRODUCT_NAME;
            }

            public String getARRIVAL_ID() {
                return ARRIVAL_ID;
            }

            public void setARRIVAL_ID(String ARRIVAL_ID) {
                this.ARRIVAL_ID = ARRIVAL_ID;
            }

            public String getCREATE_DATE() {
                return CREATE_DATE;
            }

            public void setCREATE_DATE(String CREATE_DATE) {
                this.CREATE_DATE = CREATE_DATE;
            }

            public String getPRODUCT_RETAIL_PRICE() {
                return PRODUCT_RETAIL_PRICE;
            }

            public void setPRODUCT_RETAIL_PRICE(String PRODUCT_RETAIL_PRICE) {
                this.PRODUCT_RETAIL_PRICE = PRODUCT_RETAIL_PRICE;
            }

            public String getPRODUCT_JJ() {
                return PRODUCT_JJ;
            }

            public void setPRODUCT_JJ(String PRODUCT_JJ) {
                this.PRODUCT_JJ = PRODUCT_JJ;
            }

            public String getMEMBER_ID() {
                return MEMBER_ID;
            }

            public void setMEMBER_ID(String MEMBER_ID) {
                this.MEMBER_ID = MEMBER_ID;
            }

            public String getSTORE_ID() {
                return STORE_ID;
            }

            public void setSTORE_ID(String STORE_ID) {
                this.STORE_ID = STORE_ID;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public String getPROIMAGE() {
                return PROIMAGE;
            }

            public void setPROIMAGE(String PROIMAGE) {
                this.PROIMAGE = PROIMAGE;
            }

            public String getRECEIVE_CONTENT() {
                return RECEIVE_CONTENT;
            }

            public void setRECEIVE_CONTENT(String RECEIVE_CONTENT) {
                this.RECEIVE_CONTENT = RECEIVE_CONTENT;
            }

            public String getARRIVAL_DATE() {
                return ARRIVAL_DATE;
            }

            public void setARRIVAL_DATE(String ARRIVAL_DATE) {
                this.ARRIVAL_DATE = ARRIVAL_DATE;
            }
        }
    }
}
