/*
 * Models a coupon-list response: a code and message, plus a nested record with three integer
 * totals and a list of coupon entries. Each entry holds coupon text such as amount, name, type,
 * validity times, minimum spend, status and unavailability reason. Beside the text sit two
 * booleans, flag and clickFlag, which start false. Several entry fields are public and also have
 * accessors, so they can be changed directly or via setters with the same result. No method
 * computes, validates or links any value, and every accessor is a single field read or write.
 */
package com.tb.m29.user.ui.other.bean;

import java.util.List;

public class OederCouponsBean {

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
         * All three totals are primitive ints, so each reads 0 when never set. That default cannot
         * be told apart from a real zero.
         */
        private int ALLPAGENUM;
        private int ALLCOUNT;
        private int ALLUSECOUNT;
        /**
         * None of the totals is derived from this list: ALLCOUNT 12 with a LIST of 5 entries is
         * stored as given. The list itself is null until set.
         */
        private List<LISTBean> LIST;

        public int getALLPAGENUM() {
            return ALLPAGENUM;
        }

        public void setALLPAGENUM(int ALLPAGENUM) {
            this.ALLPAGENUM = ALLPAGENUM;
        }

        public int getALLCOUNT() {
            return ALLCOUNT;
        }

        public void setALLCOUNT(int ALLCOUNT) {
            this.ALLCOUNT = ALLCOUNT;
        }

        public int getALLUSECOUNT() {
            return ALLUSECOUNT;
        }

        public void setALLUSECOUNT(int ALLUSECOUNT) {
            this.ALLUSECOUNT = ALLUSECOUNT;
        }

        public List<LISTBean> getLIST() {
            return LIST;
        }

        public void setLIST(List<LISTBean> LIST) {
            this.LIST = LIST;
        }

        public static class LISTBean {

            /**
             * Money values such as COUPON_AMT and MIN_CONSUME_AMT are strings. Checking an amount
             * against MIN_CONSUME_AMT needs the caller to parse both, since nothing here does.
             */
            public String COUPON_AMT;
            public String COUPON_NAME;
            public String COUPON_TIME;
            private String USE_STATUS;
            private String ORG_ID;
            private String COUPON_ID;
            private String LOG_ID;
            public String MIN_CONSUME_AMT;
            private String MEMBER_ID;
            public String COUPON_TYPE;
            /**
             * The validity bounds are text with no format checked. VALID_END_TIME is public while
             * VALID_START_TIME is private, but both are reachable through accessors.
             */
            public String VALID_END_TIME;
            private String VALID_START_TIME;
            /**
             * COUPON_DIFFERENCE and COUPON_UNAVAILABLE_REASON are set independently of
             * COUPON_STATUS and USE_STATUS. No method keeps these four consistent.
             */
            public String COUPON_DIFFERENCE;
            private String COUPON_STATUS;
            private String COUPON_PRO_CODE;
            public String COUPON_UNAVAILABLE_REASON;
            /**
             * The flag is primitive, defaults to false, and is independent of clickFlag. Setting
             * one never changes the other.
             */
            private boolean flag;
            /**
             * COUPON_PRO_NUM_STR is a separate field and is never computed from COUPON_PRO_NUM.
             */
            private String COUPON_PRO_NUM;
            public String COUPON_PRO_NUM_STR;
            public String COUPON_DESC;

            public void setCOUPON_DESC(String COUPON_DESC){
                this.COUPON_DESC = COUPON_DESC;
            }

            public String getCOUPON_DESC(){
                return COUPON_DESC;
            }

            public void setCOUPON_UNAVAILABLE_REASON(String COUPON_UNAVAILABLE_REASON){
                this.COUPON_UNAVAILABLE_REASON = COUPON_UNAVAILABLE_REASON;
            }

            public void setCOUPON_DIFFERENCE(String COUPON_DIFFERENCE){
                this.COUPON_DIFFERENCE = COUPON_DIFFERENCE;
            }

            public String getCOUPON_DIFFERENCE(){
                return COUPON_DIFFERENCE;
            }

            public String getCOUPON_UNAVAILABLE_REASON(){
                return COUPON_UNAVAILABLE_REASON;
            }


            /**
             * The explicit false matches the default for a boolean field, so each new entry starts
             * with clickFlag false either way.
             */
            private boolean clickFlag = false;

            public void setClickFlag(boolean clickFlag){
                this.clickFlag = clickFlag;
            }

            /**
             * The getter returns a boxed Boolean built from the primitive field. The value is
             * therefore never null, and unboxing it back to boolean cannot throw.
             */
            public Boolean getClickFlag(){
                return clickFlag;
            }

            public void setFlag(boolean flag){
                this.flag = flag;
            }

            /**
             * Like getClickFlag, this boxes a primitive, so callers comparing the result with a
             * boolean never meet a null.
             */
            public Boolean getFlag(){
                return flag;
            }


            public String getCOUPON_STATUS(){
                return COUPON_STATUS;
            }

            public void setCOUPON_STATUS(String COUPON_STATUS){
                this.COUPON_STATUS = COUPON_STATUS;
            }

            public String getVALID_END_TIME() {
                return VALID_END_TIME;
            }

            public void setVALID_END_TIME(String VALID_END_TIME) {
                this.VALID_END_TIME = VALID_END_TIME;
            }

            public String getORG_ID() {
                return ORG_ID;
            }

            public void setORG_ID(String ORG_ID) {
                this.ORG_ID = ORG_ID;
            }

            public String getCOUPON_TIME() {
                return COUPON_TIME;
            }

            public void setCOUPON_TIME(String COUPON_TIME) {
                this.COUPON_TIME = COUPON_TIME;
            }

            public String getCOUPON_NAME() {
                return COUPON_NAME;
            }

            public void setCOUPON_NAME(String COUPON_NAME) {
                this.COUPON_NAME = COUPON_NAME;
            }

            public String getCOUPON_TYPE() {
                return COUPON_TYPE;
            }

            public void setCOUPON_TYPE(String COUPON_TYPE) {
                this.COUPON_TYPE = COUPON_TYPE;
            }

            public String getMEMBER_ID() {
                return MEMBER_ID;
            }

            public void setMEMBER_ID(String MEMBER_ID) {
                this.MEMBER_ID = MEMBER_ID;
            }

            public String getCOUPON_AMT() {
                return COUPON_AMT;
            }

            public void setCOUPON_AMT(String COUPON_AMT) {
                this.COUPON_AMT = COUPON_AMT;
            }

            public String getLOG_ID() {
                return LOG_ID;
            }

            public void setLOG_ID(String LOG_ID) {
                this.LOG_ID = LOG_ID;
            }

            public String getCOUPON_ID() {
                return COUPON_ID;
            }

            public void setCOUPON_ID(String COUPON_ID) {
                this.COUPON_ID = COUPON_ID;
            }

            public String getMIN_CONSUME_AMT() {
                return MIN_CONSUME_AMT;
            }

            public void setMIN_CONSUME_AMT(String MIN_CONSUME_AMT) {
                this.MIN_CONSUME_AMT = MIN_CONSUME_AMT;
            }

            public String getUSE_STATUS() {
                return USE_STATUS;
            }

            public void setUSE_STATUS(String USE_STATUS) {
                this.USE_STATUS = USE_STATUS;
            }

            public String getVALID_START_TIME() {
                return VALID_START_TIME;
            }

            public void setVALID_START_TIME(String VALID_START_TIME) {
                this.VALID_START_TIME = VALID_START_TIME;
            }

            public String getCOUPON_PRO_NUM() {
                return COUPON_PRO_NUM;
            }

            public void setCOUPON_PRO_NUM(String COUPON_PRO_NUM) {
                this.COUPON_PRO_NUM = COUPON_PRO_NUM;
            }

            public String getCOUPON_PRO_NUM_STR() {
                return COUPON_PRO_NUM_STR;
            }

            public void setCOUPON_PRO_NUM_STR(String COUPON_PRO_NUM_STR) {
                this.COUPON_PRO_NUM_STR = COUPON_PRO_NUM_STR;
            }

            public String getCOUPON_PRO_CODE() {
                return COUPON_PRO_CODE;
            }

            public void setCOUPON_PRO_CODE(String COUPON_PRO_CODE) {
                this.COUPON_PRO_CODE = COUPON_PRO_CODE;
            }
        }
    }
}
