/*
 * Carries the detail of one order inside a response envelope: the outer object pairs a status code
 * and message with one RSPDATABean, and that bean holds the order-level values plus a list of
 * PRODUCTLISTBean line items. Apart from that list, every field is a String, so amounts, counts,
 * times, states and coordinates are held as text, and any arithmetic or comparison needs the
 * caller to parse them first. No accessor validates, converts or derives anything; each getter
 * returns exactly what was last stored, and a field never set reads as null.
 */
package com.tb.m29.user.ui.order.bean;

import java.util.List;

public class MyOrderDetailsBean {

    /**
     * Public as well as wrapped by getRSPDATA and setRSPDATA, so code can assign it directly; both
     * routes read and write this same field, and it stays null until one of them sets it.
     */
    public RSPDATABean RSPDATA;
    /**
     * RSPMSG and RSPCOD are stored independently of RSPDATA; nothing here ties a particular code
     * to the presence or absence of data, so RSPDATA may be null whatever RSPCOD holds.
     */
    private String RSPMSG;
    private String RSPCOD;

    /**
     * Returns the nested bean itself, not a copy, so changes made through the returned object are
     * visible to every holder of this envelope.
     */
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
     * Flat record of one order's values; being a static nested class it can be created on its own,
     * without an enclosing MyOrderDetailsBean instance.
     */
    public static class RSPDATABean {

        private String RECE_ID;
        private String DELIVERY_AMT;
        /**
         * Held as text, e.g. "12.50"; a caller needing the number must parse it, and a null or
         * non-numeric value fails at that parse rather than here.
         */
        private String ORDER_AMT;
        private String PAY_STATE;
        private String STORE_ID;
        private String PAY_ORDER_ID;
        private String DELIVERYTIME;
        private String SHIP_PLOT;
        private String COUPON_ID;
        private String SHIP_SHOUSENUMBER;
        private String DELIVERYTIME_START;
        private String CREATE_TIME;
        private String ADDRESS_TYPE;
        private String ORDER_TYPE;
        private String DELIVERYTIME_END;
        private String TOTALCOUNT;
        private String SORTING_STATE;
        private String RECE_ADDS;
        /**
         * COPOUN_AMT is its own field, not linked in code to COUPON_ID above; setting one leaves
         * the other untouched.
         */
        private String COPOUN_AMT;
        private String DELIVERY_STATE;
        private String ISDEL;
        private String CONSIGNEE;
        private String PAY_MODE;
        private String ORDER_STATE;
        private String PAY_SUC_TIME;
        private String FILE_URL;
        private String FULL_REDUCTION_AMT;
        private String ORDER_ID;
        private String ORDER_SOURCE;
        private String CONSIGNEE_PHONE;
        private String MEMBER_ID;
        private String ORDER_DESC;
        /**
         * TOTALAMT is not derived from ORDER_AMT, DELIVERY_AMT, COPOUN_AMT or FULL_REDUCTION_AMT;
         * whatever was stored is returned, so nothing here keeps it consistent with those parts.
         */
        private String TOTALAMT;
        private String PHONE_STATE;
        /**
         * ORDERSTATE and ORDER_STATE are two distinct fields with their own accessors; writing one
         * never updates the other, so callers must pick the one they mean.
         */
        private String ORDERSTATE;
        private String ORG_ID;
        private String PRINTING_STATE;
        /**
         * Holds the list reference passed to setPRODUCTLIST, so later changes to that list by the
         * caller show up here; null when never set, not an empty list.
         */
        private List<PRODUCTLISTBean> PRODUCTLIST;
        /**
         * LATITUDE and LONGITUDE are public and also have accessors; both routes hit the same
         * field, and as text they need parsing before any numeric use.
         */
        public String LATITUDE;
        public String LONGITUDE;
        private String SHIP_GENDER;
        private String COURIER_MOBILE;
        private String COURIER_NAME;
        private String ORDER_REFUND_AMT;
        /**
         * ORDER_AMT1 is stored apart from ORDER_AMT; neither field's accessors read or write the
         * other.
         */
        private String ORDER_AMT1;
        //记录用户经纬度
        public String USERLATITUDE;
        /**
         * Public like USERLATITUDE; this pair is separate from LATITUDE and LONGITUDE, so setting
         * one pair leaves the other pair as it was.
         */
        public String USERLONGITUDE;

        /**
         * Stores the argument as is, null included; the same holds for every setter in this class.
         */
        public void setORDER_REFUND_AMT(String ORDER_REFUND_AMT) {
            this.ORDER_REFUND_AMT = ORDER_REFUND_AMT;
        }

        public String getORDER_REFUND_AMT() {
            return ORDER_REFUND_AMT;
        }

        public void setSHIP_GENDER(String SHIP_GENDER) {
            this.SHIP_GENDER = SHIP_GENDER;
        }

        public String getSHIP_GENDER() {
            return SHIP_GENDER;
        }

        public void setCOURIER_MOBILE(String COURIER_MOBILE) {
            this.COURIER_MOBILE = COURIER_MOBILE;
        }

        public String getCOURIER_MOBILE() {
            return COURIER_MOBILE;
        }

        public void setCOURIER_NAME(String COURIER_NAME) {
            this.COURIER_NAME = COURIER_NAME;
        }

        public String getCOURIER_NAME() {
            return COURIER_NAME;
        }


        /**
         * USERLATITUDE and USERLONGITUDE are set one at a time, so between two calls the bean can
         * hold a new latitude with the old longitude.
         */
        public void setUSERLATITUDE(String USERLATITUDE) {
            this.USERLATITUDE = USERLATITUDE;
        }

        public void setUSERLONGITUDE(String USERLONGITUDE) {
            this.USERLONGITUDE = USERLONGITUDE;
        }

        public String getUSERLATITUDE() {
            return USERLATITUDE;
        }

        public String getUSERLONGITUDE() {
            return USERLONGITUDE;
        }

        /**
         * Same split as the user coordinates: LATITUDE and LONGITUDE change in separate calls and
         * are never checked as a pair.
         */
        public void setLATITUDE(String LATITUDE) {
            this.LATITUDE = LATITUDE;
        }

        public void setLONGITUDE(String LONGITUDE) {
            this.LONGITUDE = LONGITUDE;
        }

        public String getLATITUDE() {
            return LATITUDE;
        }

        public String getLONGITUDE() {
            return LONGITUDE;
        }

        /**
         * Writes only ORDERSTATE; getORDER_STATE keeps returning its own value.
         */
        public void setORDERSTATE(String ORDERSTATE) {
            this.ORDERSTATE = ORDERSTATE;
        }

        public String getORDERSTATE() {
            return ORDERSTATE;
        }


        /**
         * Returns ORDER_AMT1 only; there is no fallback to ORDER_AMT when it is null.
         */
        public String getORDER_AMT1() {
            return ORDER_AMT1;
        }

        public void setORDER_AMT1(String ORDER_AMT1) {
            this.ORDER_AMT1 = ORDER_AMT1;
        }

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

        public String getRECE_ID() {
            return RECE_ID;
        }

        public void setRECE_ID(String RECE_ID) {
            this.RECE_ID = RECE_ID;
        }

        public String getSHIP_PLOT() {
            return SHIP_PLOT;
        }

        public void setSHIP_PLOT(String SHIP_PLOT) {
            this.SHIP_PLOT = SHIP_PLOT;
        }

        public String getCOUPON_ID() {
            return COUPON_ID;
        }

        public void setCOUPON_ID(String COUPON_ID) {
            this.COUPON_ID = COUPON_ID;
        }

        /**
         * DELIVERYTIME, DELIVERYTIME_START and DELIVERYTIME_END are three independent strings; no
         * method checks that the start precedes the end or that DELIVERYTIME agrees with them.
         */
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

        public String getDELIVERYTIME_START() {
            return DELIVERYTIME_START;
        }

        public void setDELIVERYTIME_START(String DELIVERYTIME_START) {
            this.DELIVERYTIME_START = DELIVERYTIME_START;
        }

        /**
         * CREATE_TIME, like PAY_SUC_TIME, is text with no format enforced; sorting orders by it as
         * a string matches time order only when every value shares one fixed layout.
         */
        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public String getSHIP_SHOUSENUMBER() {
            return SHIP_SHOUSENUMBER;
        }

        public void setSHIP_SHOUSENUMBER(String SHIP_SHOUSENUMBER) {
            this.SHIP_SHOUSENUMBER = SHIP_SHOUSENUMBER;
        }


        public String getDELIVERYTIME_END() {
            return DELIVERYTIME_END;
        }

        public void setDELIVERYTIME_END(String DELIVERYTIME_END) {
            this.DELIVERYTIME_END = DELIVERYTIME_END;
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

        public String getADDRESS_TYPE() {
            return ADDRESS_TYPE;
        }

        public void setADDRESS_TYPE(String ADDRESS_TYPE) {
            this.ADDRESS_TYPE = ADDRESS_TYPE;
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

        public String getCOPOUN_AMT() {
            return COPOUN_AMT;
        }

        public void setCOPOUN_AMT(String COPOUN_AMT) {
            this.COPOUN_AMT = COPOUN_AMT;
        }

        public String getDELIVERY_STATE() {
            return DELIVERY_STATE;
        }

        public void setDELIVERY_STATE(String DELIVERY_STATE) {
            this.DELIVERY_STATE = DELIVERY_STATE;
        }

        /**
         * Returns the raw text; no boolean conversion happens here, so a caller testing it must
         * compare strings.
         */
        public String getISDEL() {
            return ISDEL;
        }

        public void setISDEL(String ISDEL) {
            this.ISDEL = ISDEL;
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

        public String getTOTALAMT() {
            return TOTALAMT;
        }

        public void setTOTALAMT(String TOTALAMT) {
            this.TOTALAMT = TOTALAMT;
        }

        public String getPHONE_STATE() {
            return PHONE_STATE;
        }

        public void setPHONE_STATE(String PHONE_STATE) {
            this.PHONE_STATE = PHONE_STATE;
        }



        /**
         * Returns the stored list itself; callers iterating it must handle null, and adding or
         * removing items through the result changes this bean's contents.
         */
        public List<PRODUCTLISTBean> getPRODUCTLIST() {
            return PRODUCTLIST;
        }

        /**
         * Keeps the given reference without copying; passing null sets the list to null rather
         * than to an empty list.
         */
        public void setPRODUCTLIST(List<PRODUCTLISTBean> PRODUCTLIST) {
            this.PRODUCTLIST = PRODUCTLIST;
        }

        /**
         * One line item of the order; like its parent, all values are text and nothing is
         * validated or computed.
         */
        public static class PRODUCTLISTBean {
            /**
             * REFUNDAMT is text and independent of ORDER_REFUND_AMT on the parent bean; no code
             * sums line refunds into the order-level value.
             */
            private String REFUNDAMT;
            //退货申请中的说明
            private String REFUNDDESC;

            public void setREFUNDAMT(String REFUNDAMT) {
                this.REFUNDAMT = REFUNDAMT;
            }

            public String getREFUNDAMT() {
                return REFUNDAMT;
            }

            public void setREFUNDDESC(String REFUNDDESC) {
                this.REFUNDDESC = REFUNDDESC;
            }

            public String getREFUNDDESC() {
                return REFUNDDESC;
            }

            /**
             * These fields sit after the accessors above, which has no effect on behavior, since
             * Java lets methods use fields declared later in the class.
             */
            private String PRODUCT_BARCODE;
            private String ACTTAG_ID;
            private String PRODUCT_CLFS;
            /**
             * PRODUCT_AMT and PRODUCT_NUM are both strings, so any arithmetic with them, such as
             * turning "2" into 2, needs parsing first; nothing here parses or checks them.
             */
            private String PRODUCT_AMT;
            private String PRODUCT_NUM;
            private String ACT_ID;
            private String PROIMAGE;
            private String PRODUCT_NAME;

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
