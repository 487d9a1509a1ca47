/*
 * Holds a response made of a string code, a string message and an RSPDATABean with cart totals,
 * fee fields, a PS_STATE value and a list of CARTINVALIDPROLISTBean entries. Every amount and
 * count is a String, so any sum or comparison needs the caller to parse it first, and null or
 * non-numeric text reaches the caller unchanged. Accessors only read or replace single fields, and
 * the nested classes are static, so each level can be built on its own. No constructor sets a
 * field, so all of them start null.
 */
package com.tb.m29.user.ui.order.bean;

import java.util.List;

public class CheckOrderProStateBean {

    /**
     * Null until setRSPDATA runs, so reading its fields without a check throws
     * NullPointerException when no data was set.
     */
    private RSPDATABean RSPDATA;
    private String RSPMSG;
    /**
     * RSPCOD and RSPMSG are stored as given; this class does not interpret the code.
     */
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
         * CART_AMT, CART_DISCOUNT_AMT and COUPON_AMT are kept as text, so a value such as "12.50"
         * must be parsed, for example with new BigDecimal("12.50"), before it can be combined with
         * another. No relation between these amounts is computed or checked here.
         */
        private String CART_AMT;
        private String CART_DISCOUNT_AMT;
        private String COUPON_AMT;
        /**
         * PS_FEE, PS_MJ_FEE and PS_START_FEE are three independent strings; nothing here derives
         * one from another or compares any of them with CART_AMT.
         */
        private String PS_FEE;
        private String PS_MJ_FEE;
        private String PS_START_FEE;
        /**
         * PS_STATE is free text to this class, and no allowed values are enforced.
         */
        private String PS_STATE;
        /**
         * Stored by reference through its accessors, so the list returned is the same object that
         * was set. It can be null or empty, and callers must handle both cases.
         */
        private List<CARTINVALIDPROLISTBean> CARTINVALIDPROLIST;

        public String getCART_AMT() {
            return CART_AMT;
        }

        public void setCART_AMT(String CART_AMT) {
            this.CART_AMT = CART_AMT;
        }

        public String getCART_DISCOUNT_AMT() {
            return CART_DISCOUNT_AMT;
        }

        public void setCART_DISCOUNT_AMT(String CART_DISCOUNT_AMT) {
            this.CART_DISCOUNT_AMT = CART_DISCOUNT_AMT;
        }

        public String getCOUPON_AMT() {
            return COUPON_AMT;
        }

        public void setCOUPON_AMT(String COUPON_AMT) {
            this.COUPON_AMT = COUPON_AMT;
        }

        public String getPS_FEE() {
            return PS_FEE;
        }

        public void setPS_FEE(String PS_FEE) {
            this.PS_FEE = PS_FEE;
        }

        public String getPS_MJ_FEE() {
            return PS_MJ_FEE;
        }

        public void setPS_MJ_FEE(String PS_MJ_FEE) {
            this.PS_MJ_FEE = PS_MJ_FEE;
        }

        public String getPS_START_FEE() {
            return PS_START_FEE;
        }

        public void setPS_START_FEE(String PS_START_FEE) {
            this.PS_START_FEE = PS_START_FEE;
        }

        public String getPS_STATE() {
            return PS_STATE;
        }

        public void setPS_STATE(String PS_STATE) {
            this.PS_STATE = PS_STATE;
        }

        public List<CARTINVALIDPROLISTBean> getCARTINVALIDPROLIST() {
            return CARTINVALIDPROLIST;
        }

        public void setCARTINVALIDPROLIST(List<CARTINVALIDPROLISTBean> CARTINVALIDPROLIST) {
            this.CARTINVALIDPROLIST = CARTINVALIDPROLIST;
        }

        /**
         * Static nested class for one list entry, holding eighteen String fields with no defaults.
         * Any field read as a number, such as CART_PRO_NUM, needs parsing first, for example
         * Integer.parseInt("3") gives 3, while parseInt throws NumberFormatException on null or
         * non-numeric text.
         */
        public static class CARTINVALIDPROLISTBean {

            private String PRODUCT_BARCODE;
            /**
             * PRODUCT_RETAIL_PRICE, PRODUCT_ORIG_PRICE and PRODUCT_AMT are separate strings, and
             * no price is derived from another inside this class.
             */
            private String PRODUCT_RETAIL_PRICE;
            private String ACTTAG_ID;
            private String PRODUCT_AMT;
            private String PRODUCT_STATE;
            /**
             * IS_SELECTION is a String, not a boolean, so a check on it compares text, and a null
             * value must be handled before calling equals on it.
             */
            private String IS_SELECTION;
            private String PRODUCT_ORIG_PRICE;
            private String ACT_ID;
            private String PROIMAGE;
            private String CART_PRO_NUM;
            private String PRODUCT_NAME;
            /**
             * CART_ID and the other ids are opaque text here; this class neither parses nor
             * validates them.
             */
            private String CART_ID;
            private String CPZL;
            private String XGSL;
            private String PRODUCT_MS;
            private String CCWD;
            private String PRODUCT_CD;
            private String PRODUCT_JJ;

            public String getPRODUCT_BARCODE() {
                return PRODUCT_BARCODE;
            }

            public void setPRODUCT_BARCODE(String PRODUCT_BARCODE) {
                this.PRODUCT_BARCODE = PRODUCT_BARCODE;
            }

            public String getPRODUCT_RETAIL_PRICE() {
                return PRODUCT_RETAIL_PRICE;
            }

            public void setPRODUCT_RETAIL_PRICE(String PRODUCT_RETAIL_PRICE) {
                this.PRODUCT_RETAIL_PRICE = PRODUCT_RETAIL_PRICE;
            }

            public String getACTTAG_ID() {
                return ACTTAG_ID;
            }

            public void setACTTAG_ID(String ACTTAG_ID) {
                this.ACTTAG_ID = ACTTAG_ID;
            }

            public String getPRODUCT_AMT() {
                return PRODUCT_AMT;
            }

            public void setPRODUCT_AMT(String PRODUCT_AMT) {
                this.PRODUCT_AMT = PRODUCT_AMT;
            }

            public String getPRODUCT_STATE() {
                return PRODUCT_STATE;
            }

            public void setPRODUCT_STATE(String PRODUCT_STATE) {
                this.PRODUCT_STATE = PRODUCT_STATE;
            }

            public String getIS_SELECTION() {
                return IS_SELECTION;
            }

            public void setIS_SELECTION(String IS_SELECTION) {
                this.IS_SELECTION = IS_SELECTION;
            }

            public String getPRODUCT_ORIG_PRICE() {
                return PRODUCT_ORIG_PRICE;
            }

            public void setPRODUCT_ORIG_PRICE(String PRODUCT_ORIG_PRICE) {
                this.PRODUCT_ORIG_PRICE = PRODUCT_ORIG_PRICE;
            }

            public String getACT_ID() {
                return ACT_ID;
            }

            public void setACT_ID(String ACT_ID) {
                this.ACT_ID = ACT_ID;
            }

            public String getPROIMAGE() {
                return PROIMAGE;
            }

            public void setPROIMAGE(String PROIMAGE) {
                this.PROIMAGE = PROIMAGE;
            }

            public String getCART_PRO_NUM() {
                return CART_PRO_NUM;
            }

            public void setCART_PRO_NUM(String CART_PRO_NUM) {
                this.CART_PRO_NUM = CART_PRO_NUM;
            }

            public String getPRODUCT_NAME() {
                return PRODUCT_NAME;
            }

            public void setPRODUCT_NAME(String PRODUCT_NAME) {
                this.PRODUCT_NAME = PRODUCT_NAME;
            }

            public String getCART_ID() {
                return CART_ID;
            }

            public void setCART_ID(String CART_ID) {
                this.CART_ID = CART_ID;
            }

            public String getCPZL() {
                return CPZL;
            }

            public void setCPZL(String CPZL) {
                this.CPZL = CPZL;
            }

            public String getXGSL() {
                return XGSL;
            }

            public void setXGSL(String XGSL) {
                this.XGSL = XGSL;
            }

            public String getPRODUCT_MS() {
                return PRODUCT_MS;
            }

            public void setPRODUCT_MS(String PRODUCT_MS) {
                this.PRODUCT_MS = PRODUCT_MS;
            }

            public String getCCWD() {
                return CCWD;
            }

            public void setCCWD(String CCWD) {
                this.CCWD = CCWD;
            }

            public String getPRODUCT_CD() {
                return PRODUCT_CD;
            }

            public void setPRODUCT_CD(String PRODUCT_CD) {
                this.PRODUCT_CD = PRODUCT_CD;
            }

            public String getPRODUCT_JJ() {
                return PRODUCT_JJ;
            }

            public void setPRODUCT_JJ(String PRODUCT_JJ) {
                this.PRODUCT_JJ = PRODUCT_JJ;
            }
        }
    }
}
