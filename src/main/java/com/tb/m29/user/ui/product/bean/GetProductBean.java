/*
 * Holds one product-list response as plain data: a response code and message, plus an RSPDATA
 * payload whose PROLIST carries one PROLISTBean per entry. No method computes or checks anything,
 * and each getter returns exactly what its setter last stored. Nothing is created by default, so a
 * caller walking the list should test RSPDATA and PROLIST for null before iterating.
 */
package com.tb.m29.user.ui.product.bean;

import java.util.List;

public class GetProductBean {

    /**
     * Stays null until setRSPDATA is called. getRSPDATA then returns that same reference, so
     * changes made through it are seen by every holder of this bean.
     */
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
     * Static nested class, so it holds no link to an enclosing GetProductBean and can be created
     * and filled on its own.
     */
    public static class RSPDATABean {
        /**
         * The getter and setter pass the list reference straight through with no copy, so adding
         * to or removing from the returned list changes this bean's contents. An empty list and a
         * null list are both kept as given.
         */
        private List<PROLISTBean> PROLIST;

        public List<PROLISTBean> getPROLIST() {
            return PROLIST;
        }

        public void setPROLIST(List<PROLISTBean> PROLIST) {
            this.PROLIST = PROLIST;
        }

        /**
         * One list entry. Every field defaults to null except DISCOUNT, which starts at 0.0, and
         * PRODUCT_RETAIL_PRICE, which starts at 0. For those two, an unset entry cannot be told
         * apart from a real zero.
         */
        public static class PROLISTBean {

            private String BOOK_DESC;
            private String CART_ID;
            private String CART_PRO_NUM;
            private String COUPON_ID;
            private String DH_STATE;
            /**
             * Kept as a double, so a value such as 0.85 keeps its fraction; whoever formats it for
             * display decides any rounding.
             */
            private double DISCOUNT;
            private String PRODUCT_ACTIVELABEL_IMAGE;
            /**
             * Prices here are held as strings, unlike PRODUCT_RETAIL_PRICE below. Any arithmetic
             * needs parsing by the caller, and a null or non-numeric string fails at that parse
             * step, not in this class.
             */
            private String PRODUCT_ACTIVITY_PRICE;
            private String PRODUCT_BARCODE;
            private String PRODUCT_JJ;
            private String PRODUCT_LABEL;
            private String PRODUCT_NAME;
            private String PRODUCT_ORIG_PRICE;
            /**
             * Held as an int, so it carries only whole numbers; a value like 12.5 cannot be stored
             * in this field.
             */
            private int PRODUCT_RETAIL_PRICE;
            private String PROIMAGE;
            private String PURCHASE_STOCK;
            private String STOCK_STATE;
            private String TAKE;
            private String XGSL;
            /**
             * The element type is left open with a wildcard, so a reader gets Object elements and
             * must cast them itself. The setter accepts a list of any element type.
             */
            private List<?> CLFS;

            public String getPRODUCT_BARCODE() {
                return PRODUCT_BARCODE;
            }

            public void setPRODUCT_BARCODE(String PRODUCT_BARCODE) {
                this.PRODUCT_BARCODE = PRODUCT_BARCODE;
            }

            public String getTAKE() {
                return TAKE;
            }

            public void setTAKE(String TAKE) {
                this.TAKE = TAKE;
            }

            public String getXGSL() {
                return XGSL;
            }

            public void setXGSL(String XGSL) {
                this.XGSL = XGSL;
            }

            public String getPRODUCT_ACTIVITY_PRICE() {
                return PRODUCT_ACTIVITY_PRICE;
            }

            public void setPRODUCT_ACTIVITY_PRICE(String PRODUCT_ACTIVITY_PRICE) {
                this.PRODUCT_ACTIVITY_PRICE = PRODUCT_ACTIVITY_PRICE;
            }

            public String getBOOK_DESC() {
                return BOOK_DESC;
            }

            public void setBOOK_DESC(String BOOK_DESC) {
                this.BOOK_DESC = BOOK_DESC;
            }

            public String getPURCHASE_STOCK() {
                return PURCHASE_STOCK;
            }

            public void setPURCHASE_STOCK(String PURCHASE_STOCK) {
                this.PURCHASE_STOCK = PURCHASE_STOCK;
            }

            public String getPRODUCT_ORIG_PRICE() {
                return PRODUCT_ORIG_PRICE;
            }

            public void setPRODUCT_ORIG_PRICE(String PRODUCT_ORIG_PRICE) {
                this.PRODUCT_ORIG_PRICE = PRODUCT_ORIG_PRICE;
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

            public String getCOUPON_ID() {
                return COUPON_ID;
            }

            public void setCOUPON_ID(String COUPON_ID) {
                this.COUPON_ID = COUPON_ID;
            }

            public String getPRODUCT_LABEL() {
                return PRODUCT_LABEL;
            }

            public void setPRODUCT_LABEL(String PRODUCT_LABEL) {
                this.PRODUCT_LABEL = PRODUCT_LABEL;
            }

            public double getDISCOUNT() {
                return DISCOUNT;
            }

            public void setDISCOUNT(double DISCOUNT) {
                this.DISCOUNT = DISCOUNT;
            }

            public String getDH_STATE() {
                return DH_STATE;
            }

            public void setDH_STATE(String DH_STATE) {
                this.DH_STATE = DH_STATE;
            }

            public int getPRODUCT_RETAIL_PRICE() {
                return PRODUCT_RETAIL_PRICE;
            }

            public void setPRODUCT_RETAIL_PRICE(int PRODUCT_RETAIL_PRICE) {
                this.PRODUCT_RETAIL_PRICE = PRODUCT_RETAIL_PRICE;
            }

            public String getPRODUCT_ACTIVELABEL_IMAGE() {
                return PRODUCT_ACTIVELABEL_IMAGE;
            }

            public void setPRODUCT_ACTIVELABEL_IMAGE(String PRODUCT_ACTIVELABEL_IMAGE) {
                this.PRODUCT_ACTIVELABEL_IMAGE = PRODUCT_ACTIVELABEL_IMAGE;
            }

            public String getPRODUCT_JJ() {
                return PRODUCT_JJ;
            }

            public void setPRODUCT_JJ(String PRODUCT_JJ) {
                this.PRODUCT_JJ = PRODUCT_JJ;
            }

            public String getPROIMAGE() {
                return PROIMAGE;
            }

            public void setPROIMAGE(String PROIMAGE) {
                this.PROIMAGE = PROIMAGE;
            }

            public String getSTOCK_STATE() {
                return STOCK_STATE;
            }

            public void setSTOCK_STATE(String STOCK_STATE) {
                this.STOCK_STATE = STOCK_STATE;
            }

            public List<?> getCLFS() {
                return CLFS;
            }

            public void setCLFS(List<?> CLFS) {
                this.CLFS = CLFS;
            }
        }
    }
}
