/*
 * Holds a coupon list response with the same code, message and data-block wrapper as the other
 * list beans, but flatter. The data block holds the coupon records directly in LIST, with no group
 * level and no PIC_URL. Each record has sixteen String fields, and all sixteen names also appear
 * on the coupon record in CouponListnewBean. That record adds a receive ID, receive times and
 * start and end dates. The two classes share no type, and no conversion between them exists here.
 */
package com.tb.m29.user.ui.active.bean;

import java.util.List;

public class VipcouponListBean {

    /**
     * Text code; nothing here ties its value to whether RSPDATA is filled, so both may need
     * checking.
     */
    private String RSPCOD;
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
        private List<LISTBean> LIST;

        /**
         * The live list is returned, not a copy, and it is null until setLIST runs.
         */
        public List<LISTBean> getLIST() {
            return LIST;
        }

        public void setLIST(List<LISTBean> LIST) {
            this.LIST = LIST;
        }

        /**
         * Static nested record type; the accessors appear in a different order from the fields,
         * but each getter and setter pair touches only its own field.
         */
        public static class LISTBean {

            private String ORG_ID;
            /**
             * VALID_DAYS and the two VALID_*_TIME fields are stored side by side, and this class
             * never derives one from the others or checks that they agree.
             */
            private String VALID_DAYS;
            private String FLAG;
            private String COUPON_ID;
            /**
             * RECEIVE_NUM and GRANT_NUM are held as text; no check keeps RECEIVE_NUM at or below
             * GRANT_NUM, and compared as strings, "9" ranks above "10".
             */
            private String RECEIVE_NUM;
            private String VALID_START_TIME;
            /**
             * PICTUREURL and PICTUREURL2 are independent; setting one never fills the other.
             */
            private String PICTUREURL;
            private String VALID_END_TIME;
            private String CREATE_DATE;
            private String GRANT_NUM;
            private String COUPON_TYPE;
            private String STORE_ID;
            /**
             * The amount and minimum-spend values are unparsed text with no sign or range check; a
             * null or non-numeric value only surfaces when something parses it.
             */
            private String COUPON_AMT;
            private String MIN_CONSUME_AMT;
            private String COUPON_NAME;
            private String PICTUREURL2;

            public String getORG_ID() {
                return ORG_ID;
            }

            public void setORG_ID(String ORG_ID) {
                this.ORG_ID = ORG_ID;
            }
            public String getCOUPON_NAME() {
                return COUPON_NAME;
            }

            public void setCOUPON_NAME(String COUPON_NAME) {
                this.COUPON_NAME = COUPON_NAME;
            }
            public String getPICTUREURL2() {
                return PICTUREURL2;
            }

            public void setPICTUREURL2(String PICTUREURL2) {
                this.PICTUREURL2 = PICTUREURL2;
            }

            public String getVALID_DAYS() {
                return VALID_DAYS;
            }

            public void setVALID_DAYS(String VALID_DAYS) {
                this.VALID_DAYS = VALID_DAYS;
            }

            public String getFLAG() {
                return FLAG;
            }

            public void setFLAG(String FLAG) {
                this.FLAG = FLAG;
            }

            public String getCOUPON_ID() {
                return COUPON_ID;
            }

            public void setCOUPON_ID(String COUPON_ID) {
                this.COUPON_ID = COUPON_ID;
            }

            public String getRECEIVE_NUM() {
                return RECEIVE_NUM;
            }

            public void setRECEIVE_NUM(String RECEIVE_NUM) {
                this.RECEIVE_NUM = RECEIVE_NUM;
            }

            public String getVALID_START_TIME() {
                return VALID_START_TIME;
            }

            public void setVALID_START_TIME(String VALID_START_TIME) {
                this.VALID_START_TIME = VALID_START_TIME;
            }

            public String getPICTUREURL() {
                return PICTUREURL;
            }

            public void setPICTUREURL(String PICTUREURL) {
                this.PICTUREURL = PICTUREURL;
            }

            public String getVALID_END_TIME() {
                return VALID_END_TIME;
            }

            public void setVALID_END_TIME(String VALID_END_TIME) {
                this.VALID_END_TIME = VALID_END_TIME;
            }

            public String getCREATE_DATE() {
                return CREATE_DATE;
            }

            public void setCREATE_DATE(String CREATE_DATE) {
                this.CREATE_DATE = CREATE_DATE;
            }

            public String getGRANT_NUM() {
                return GRANT_NUM;
            }

            public void setGRANT_NUM(String GRANT_NUM) {
                this.GRANT_NUM = GRANT_NUM;
            }

            public String getCOUPON_TYPE() {
                return COUPON_TYPE;
            }

            public void setCOUPON_TYPE(String COUPON_TYPE) {
                this.COUPON_TYPE = COUPON_TYPE;
            }

            public String getSTORE_ID() {
                return STORE_ID;
            }

            public void setSTORE_ID(String STORE_ID) {
                this.STORE_ID = STORE_ID;
            }

            public String getCOUPON_AMT() {
                return COUPON_AMT;
            }

            public void setCOUPON_AMT(String COUPON_AMT) {
                this.COUPON_AMT = COUPON_AMT;
            }

            public String getMIN_CONSUME_AMT() {
                return MIN_CONSUME_AMT;
            }

            public void setMIN_CONSUME_AMT(String MIN_CONSUME_AMT) {
                this.MIN_CONSUME_AMT = MIN_CONSUME_AMT;
            }
        }
    }
}
