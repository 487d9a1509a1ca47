/*
 * Holds a response made of a string code, a string message and an RSPDATABean. The RSPDATABean
 * carries an int ALLPAGENUM and a list of LISTBean orders, and each order nests a list of
 * PRODUCTLISTBean lines. Apart from ALLPAGENUM, every value is a String with no parsing or checks,
 * so amounts, times and states reach the caller as raw text. All three nested classes are static,
 * and each setter stores the list it is given, so lists are shared, not copied. Fields start null,
 * or 0 for ALLPAGENUM, until a setter runs.
 */
package com.tb.m29.user.ui.order.bean;

import java.util.List;

public class MyOrderBean {

    /**
     * Null until setRSPDATA runs, so callers should check it before reading LIST or ALLPAGENUM.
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

    public static class RSPDATABean {

        /**
         * The only int field in this file. An absent value leaves it at 0 rather than null, so
         * reading this field alone cannot tell a real 0 from a missing value.
         */
        private int ALLPAGENUM;
        /**
         * Held by reference and may be null or empty; getLIST returns the very list passed to
         * setLIST.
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
         * Static nested class for one order entry. FILE_URL and ORDER_SOURCE are declared further
         * down, after their accessors, which Java allows because field position does not limit
         * method access.
         */
        public static class LISTBean {

            /**
             * CONSIGNEE and RECE_ADDS are kept exactly as given, with no trimming or formatting in
             * this class.
             */
            private String CONSIGNEE;
            /**
             * PAY_STATE, DELIVERY_STATE, SORTING_STATE and PRINTING_STATE are free strings with no
             * allowed values enforced. Comparisons against them are plain text matches; for
             * example, "1".equals(getPAY_STATE()) returns false rather than throwing when the
             * field is null.
             */
            private String PAY_STATE;
            private String ORDER_TYPE;
            private String RECE_ADDS;
            /**
             * CREATE_TIME, PAY_SUC_TIME and DELIVERYTIME are stored as raw strings, with no date
             * parsing or format check.
             */
            private String CREATE_TIME;
            private String DELIVERY_STATE;
            private String PAY_MODE;
            /**
             * ORDER_STATE here and ORDERSTATE below are two independent fields with separate
             * accessors, so setting one leaves the other unchanged.
             */
            private String ORDER_STATE;
            private String PAY_SUC_TIME;
            private String PAY_ORDER_ID;
            /**
             * STORE_ID, ORG_ID, MEMBER_ID, COUPON_ID and PAY_ORDER_ID are opaque text ids, and
             * none is checked or parsed here.
             */
            private String STORE_ID;
            private String ORG_ID;
            private String ORDERSTATE;
            private String ORDER_ID;
            /**
             * ORDER_AMT, DELIVERY_AMT and FULL_REDUCTION_AMT are separate strings, and nothing
             * here adds or subtracts them. Any arithmetic, such as new
             * BigDecimal(getORDER_AMT()).add(new BigDecimal(getDELIVERY_AMT())), needs each value
             * parsed first; it throws NullPointerException on null and NumberFormatException on
             * non-numeric text.
             */
            private String ORDER_AMT;
            /**
             * TOTALCOUNT is text, unlike the int ALLPAGENUM. Integer.parseInt("2") gives 2, while
             * null or an empty string throws NumberFormatException.
             */
            private String TOTALCOUNT;
            private String SORTING_STATE;
            private String PRINTING_STATE;
            private String COUPON_ID;
            private String PHONE_STATE;
            /**
             * CONSIGNEE_PHONE and PHONE_STATE are separate fields, and nothing links them here.
             */
            private String CONSIGNEE_PHONE;
            private String MEMBER_ID;
            private String DELIVERYTIME;
            private String DELIVERY_AMT;
            private String ORDER_DESC;
            private String FULL_REDUCTION_AMT;
            /**
             * Held by reference like LIST above. Each order carries its own PRODUCTLIST, which
             * stays null when no lines were set.
             */
            private List<PRODUCTLISTBean> PRODUCTLIST;

            public String getORG_ID() {
                return ORG_ID;
            }

            public void setORG_ID(String ORG_ID) {
                this.ORG_ID = ORG_ID;
            }

            public String getPRINTING_STATE() {
                return PRINTING_STATE;
            }

            public void setPRINTING_STATE(String PRINTING_STATE) {
                this.PRINTING_STATE = PRINTING_STATE;
            }

            public String getORDER_AMT() {
                return ORDER_AMT;
            }

            public void setORDER_AMT(String ORDER_AMT) {
                this.ORDER_AMT = ORDER_AMT;
            }

            public String getDELIVERY_AMT() {
                return DELIVERY_AMT;
            }

            public void setDELIVERY_AMT(String DELIVERY_AMT) {
                this.DELIVERY_AMT = DELIVERY_AMT;
            }

            public String getCOUPON_ID() {
                return COUPON_ID;
            }

            public void setCOUPON_ID(String COUPON_ID) {
                this.COUPON_ID = COUPON_ID;
            }

            public String getDELIVERYTIME() {
                return DELIVERYTIME;
            }

            public void setDELIVERYTIME(String DELIVERYTIME) {
                this.DELIVERYTIME = DELIVERYTIME;
            }

            public String getPAY_STATE() {
                return PAY_STATE;
            }

            public void setPAY_STATE(String PAY_STATE) {
                this.PAY_STATE = PAY_STATE;
            }

            public String getSTORE_ID() {
                return STORE_ID;
            }

            public void setSTORE_ID(String STORE_ID) {
                this.STORE_ID = STORE_ID;
            }

            public String getPAY_ORDER_ID() {
                return PAY_ORDER_ID;
            }

            public void setPAY_ORDER_ID(String PAY_ORDER_ID) {
                this.PAY_ORDER_ID = PAY_ORDER_ID;
            }

            public String getORDERSTATE() {
                return ORDERSTATE;
            }

            public void setORDERSTATE(String ORDERSTATE) {
                this.ORDERSTATE = ORDERSTATE;
            }

            public String getCREATE_TIME() {
                return CREATE_TIME;
            }

            public void setCREATE_TIME(String CREATE_TIME) {
                this.CREATE_TIME = CREATE_TIME;
            }

            public String getTOTALCOUNT() {
                return TOTALCOUNT;
            }

            public void setTOTALCOUNT(String TOTALCOUNT) {
                this.TOTALCOUNT = TOTALCOUNT;
            }

            public String getSORTING_STATE() {
                return SORTING_STATE;
            }

            public void setSORTING_STATE(String SORTING_STATE) {
                this.SORTING_STATE = SORTING_STATE;
            }

            public String getORDER_TYPE() {
                return ORDER_TYPE;
            }

            public void setORDER_TYPE(String ORDER_TYPE) {
                this.ORDER_TYPE = ORDER_TYPE;
            }

            public String getRECE_ADDS() {
                return RECE_ADDS;
            }

            public void setRECE_ADDS(String RECE_ADDS) {
                this.RECE_ADDS = RECE_ADDS;
            }

            public String getDELIVERY_STATE() {
                return DELIVERY_STATE;
            }

            public void setDELIVERY_STATE(String DELIVERY_STATE) {
                this.DELIVERY_STATE = DELIVERY_STATE;
            }

            public String getCONSIGNEE() {
                return CONSIGNEE;
            }

            public void setCONSIGNEE(String CONSIGNEE) {
                this.CONSIGNEE = CONSIGNEE;
            }

            public String getPAY_MODE() {
                return PAY_MODE;
            }

            public void setPAY_MODE(String PAY_MODE) {
                this.PAY_MODE = PAY_MODE;
            }

            public String getORDER_STATE() {
                return ORDER_STATE;
            }

            public void setORDER_STATE(String ORDER_STATE) {
                this.ORDER_STATE = ORDER_STATE;
            }

            public String getPAY_SUC_TIME() {
                return PAY_SUC_TIME;
            }

            public void setPAY_SUC_TIME(String PAY_SUC_TIME) {
                this.PAY_SUC_TIME = PAY_SUC_TIME;
            }

            public String getFILE_URL() {
                return FILE_URL;
            }

            public void setFILE_URL(String FILE_URL) {
                this.FILE_URL = FILE_URL;
            }

            public String getFULL_REDUCTION_AMT() {
                return FULL_REDUCTION_AMT;
            }

            public void setFULL_REDUCTION_AMT(String FULL_REDUCTION_AMT) {
                this.FULL_REDUCTION_AMT = FULL_REDUCTION_AMT;
            }

            /**
             * Declared after its accessors but still a normal instance field, null until
             * setFILE_URL runs.
             */
            private String FILE_URL;

            public String getORDER_ID() {
                return ORDER_ID;
            }

            public void setORDER_ID(String ORDER_ID) {
                this.ORDER_ID = ORDER_ID;
            }

            public String getORDER_SOURCE() {
                return ORDER_SOURCE;
            }

            public void setORDER_SOURCE(String ORDER_SOURCE) {
                this.ORDER_SOURCE = ORDER_SOURCE;
            }

            /**
             * Like FILE_URL, declared below its accessors and null until setORDER_SOURCE runs.
             */
            private String ORDER_SOURCE;

            public String getCONSIGNEE_PHONE() {
                return CONSIGNEE_PHONE;
            }

            public void setCONSIGNEE_PHONE(String CONSIGNEE_PHONE) {
                this.CONSIGNEE_PHONE = CONSIGNEE_PHONE;
            }

            public String getMEMBER_ID() {
                return MEMBER_ID;
            }

            public void setMEMBER_ID(String MEMBER_ID) {
                this.MEMBER_ID = MEMBER_ID;
            }

            public String getORDER_DESC() {
                return ORDER_DESC;
            }

            public void setORDER_DESC(String ORDER_DESC) {
                this.ORDER_DESC = ORDER_DESC;
            }

            public String getPHONE_STATE() {
                return PHONE_STATE;
            }

            public void setPHONE_STATE(String PHONE_STATE) {
                this.PHONE_STATE = PHONE_STATE;
            }

            public List<PRODUCTLISTBean> getPRODUCTLIST() {
                return PRODUCTLIST;
            }

            public void setPRODUCTLIST(List<PRODUCTLISTBean> PRODUCTLIST) {
                this.PRODUCTLIST = PRODUCTLIST;
            }

            /**
             * Static nested class for one product line in an order. All nine of its fields are
             * Strings, and CART_PRO_NUM is declared between the accessors rather than with the
             * others.
             */
            public static class PRODUCTLISTBean {

                /**
                 * PRODUCT_CLFS is stored as given, and this class assigns it no meaning.
                 */
                private String PRODUCT_CLFS;
                private String PROIMAGE;
                /**
                 * PRODUCT_NUM and CART_PRO_NUM are distinct fields, so filling one does not fill
                 * the other.
                 */
                private String PRODUCT_NUM;
                private String ACTTAG_ID;
                private String PRODUCT_NAME;
                /**
                 * PRODUCT_AMT is text; parse it before any arithmetic, as with the order-level
                 * amounts.
                 */
                private String PRODUCT_AMT;
                private String ACT_ID;
                private String PRODUCT_BARCODE;

                /**
                 * The parameter name differs from the field, so the assignment needs no this
                 * prefix. The field is declared just below, which Java allows.
                 */
                public void setCART_PRO_NUM(String cart_pro_num) {
                    CART_PRO_NUM = cart_pro_num;
                }

                public String getCART_PRO_NUM() {
                    return CART_PRO_NUM;
                }

                private String CART_PRO_NUM;

                public String getPRODUCT_BARCODE() {
                    return PRODUCT_BARCODE;
                }

                public void setPRODUCT_BARCODE(String PRODUCT_BARCODE) {
                    this.PRODUCT_BARCODE = PRODUCT_BARCODE;
                }

                public String getACTTAG_ID() {
                    return ACTTAG_ID;
                }

                public void setACTTAG_ID(String ACTTAG_ID) {
                    this.ACTTAG_ID = ACTTAG_ID;
                }

                public String getPRODUCT_CLFS() {
                    return PRODUCT_CLFS;
                }

                public void setPRODUCT_CLFS(String PRODUCT_CLFS) {
                    this.PRODUCT_CLFS = PRODUCT_CLFS;
                }

                public String getPRODUCT_AMT() {
                    return PRODUCT_AMT;
                }

                public void setPRODUCT_AMT(String PRODUCT_AMT) {
                    this.PRODUCT_AMT = PRODUCT_AMT;
                }

                public String getPRODUCT_NUM() {
                    return PRODUCT_NUM;
                }

                public void setPRODUCT_NUM(String PRODUCT_NUM) {
                    this.PRODUCT_NUM = PRODUCT_NUM;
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

                public String getPRODUCT_NAME() {
                    return PRODUCT_NAME;
                }

                public void setPRODUCT_NAME(String PRODUCT_NAME) {
                    this.PRODUCT_NAME = PRODUCT_NAME;
                }
            }
        }
    }
}
