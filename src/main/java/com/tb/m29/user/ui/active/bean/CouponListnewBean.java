/*
 * Holds a coupon list response as three nested levels of plain fields. The outer object has a
 * code, a message and one data block. The data block has a picture URL and a list of groups. Each
 * group has a receive start and end time and its own list of coupon records. Every value, amounts
 * and counts included, is kept as a String, and no member converts, checks or defaults anything,
 * so any field that was never set reads as null.
 */
package com.tb.m29.user.ui.active.bean;

import java.util.List;

public class CouponListnewBean {

    /**
     * Response code kept as text; no method here reads it or ties its value to whether RSPDATA is
     * set.
     */
    private String RSPCOD;
    /**
     * The data block is null until setRSPDATA runs, so a chain such as getRSPDATA().getLIST()
     * needs a null check at each step.
     */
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

    /**
     * Static nested class, so it can be built without a CouponListnewBean instance; PIC_URL is a
     * single value at this level, beside the groups rather than inside each one.
     */
    public static class RSPDATABean {

        private String PIC_URL;
        private List<LISTBean> LIST;

        public String getPIC_URL() {
            return PIC_URL;
        }

        public void setPIC_URL(String PIC_URL) {
            this.PIC_URL = PIC_URL;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this bean.
         */
        public List<LISTBean> getLIST() {
            return LIST;
        }

        public void setLIST(List<LISTBean> LIST) {
            this.LIST = LIST;
        }

        /**
         * One group: a receive start and end time held beside a list of coupon records, all as
         * unparsed text.
         */
        public static class LISTBean {

            /**
             * Both times are stored exactly as set, with no parsing or ordering check, so an end
             * time earlier than the start is not caught here.
             */
            private String RECEIVE_END_TIME;
            private String RECEIVE_START_TIME;
            private List<DATABean> DATA;

            public String getRECEIVE_END_TIME() {
                return RECEIVE_END_TIME;
            }

            public void setRECEIVE_END_TIME(String RECEIVE_END_TIME) {
                this.RECEIVE_END_TIME = RECEIVE_END_TIME;
            }

            public String getRECEIVE_START_TIME() {
                return RECEIVE_START_TIME;
            }

            public void setRECEIVE_START_TIME(String RECEIVE_START_TIME) {
                this.RECEIVE_START_TIME = RECEIVE_START_TIME;
            }

            /**
             * Same aliasing as getLIST: the live list is returned, and it stays null until setDATA
             * is called.
             */
            public List<DATABean> getDATA() {
                return DATA;
            }

            public void setDATA(List<DATABean> DATA) {
                this.DATA = DATA;
            }

            /**
             * One coupon record with twenty-one String fields. Its RECEIVE_START_TIME and
             * RECEIVE_END_TIME are separate from the ones on the enclosing group, and nothing
             * copies values between the two levels, so they can differ.
             */
            public static class DATABean {

                /**
                 * Amount kept as text; any numeric parse happens outside this class, so a null or
                 * non-numeric value fails there, not when it is set.
                 */
                private String COUPON_AMT;
                private String COUPON_ID;
                private String COUPON_NAME;
                private String STORE_ID;
                private String ORG_ID;
                /**
                 * FLAG holds whatever text is set; this class gives it no meaning and no
                 * allowed-value check.
                 */
                private String FLAG;
                /**
                 * Like COUPON_AMT, this minimum is plain text with no sign or range check.
                 */
                private String MIN_CONSUME_AMT;
                private String VALID_DAYS;
                private String VALID_START_TIME;
                private String VALID_END_TIME;
                private String CREATE_DATE;
                private String START_DATE;
                private String END_DATE;
                private String COUPON_TYPE;
                /**
                 * Both counts are text, and no check keeps RECEIVE_NUM at or below GRANT_NUM;
                 * compared as strings, "9" ranks above "10".
                 */
                private String GRANT_NUM;
                private String RECEIVE_NUM;
                private String RECEIVE_ID;
                private String RECEIVE_START_TIME;
                private String RECEIVE_END_TIME;
                /**
                 * The two picture URL fields are independent; neither falls back to the other when
                 * it is null.
                 */
                private String PICTUREURL;
                private String PICTUREURL2;

                public String getCOUPON_AMT() {
                    return COUPON_AMT;
                }

                public void setCOUPON_AMT(String COUPON_AMT) {
                    this.COUPON_AMT = COUPON_AMT;
                }

                public String getCOUPON_ID() {
                    return COUPON_ID;
                }

                public void setCOUPON_ID(String COUPON_ID) {
                    this.COUPON_ID = COUPON_ID;
                }

                public String getCOUPON_NAME() {
                    return COUPON_NAME;
                }

                public void setCOUPON_NAME(String COUPON_NAME) {
                    this.COUPON_NAME = COUPON_NAME;
                }

                public String getSTORE_ID() {
                    return STORE_ID;
                }

                public void setSTORE_ID(String STORE_ID) {
                    this.STORE_ID = STORE_ID;
                }

                public String getORG_ID() {
                    return ORG_ID;
                }

                public void setORG_ID(String ORG_ID) {
                    this.ORG_ID = ORG_ID;
                }

                public String getFLAG() {
                    return FLAG;
                }

                public void setFLAG(String FLAG) {
                    this.FLAG = FLAG;
                }

                public String getMIN_CONSUME_AMT() {
                    return MIN_CONSUME_AMT;
                }

                public void setMIN_CONSUME_AMT(String MIN_CONSUME_AMT) {
                    this.MIN_CONSUME_AMT = MIN_CONSUME_AMT;
                }

                public String getVALID_DAYS() {
                    return VALID_DAYS;
                }

                public void setVALID_DAYS(String VALID_DAYS) {
                    this.VALID_DAYS = VALID_DAYS;
                }

                public String getVALID_START_TIME() {
                    return VALID_START_TIME;
                }

                public void setVALID_START_TIME(String VALID_START_TIME) {
                    this.VALID_START_TIME = VALID_START_TIME;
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

                public String getSTART_DATE() {
                    return START_DATE;
                }

                public void setSTART_DATE(String START_DATE) {
                    this.START_DATE = START_DATE;
                }

                public String getEND_DATE() {
                    return END_DATE;
                }

                public void setEND_DATE(String END_DATE) {
                    this.END_DATE = END_DATE;
                }

                public String getCOUPON_TYPE() {
                    return COUPON_TYPE;
                }

                public void setCOUPON_TYPE(String COUPON_TYPE) {
                    this.COUPON_TYPE = COUPON_TYPE;
                }

                public String getGRANT_NUM() {
                    return GRANT_NUM;
                }

                public void setGRANT_NUM(String GRANT_NUM) {
                    this.GRANT_NUM = GRANT_NUM;
                }

                public String getRECEIVE_NUM() {
                    return RECEIVE_NUM;
                }

                public void setRECEIVE_NUM(String RECEIVE_NUM) {
                    this.RECEIVE_NUM = RECEIVE_NUM;
                }

                public String getRECEIVE_ID() {
                    return RECEIVE_ID;
                }

                public void setRECEIVE_ID(String RECEIVE_ID) {
                    this.RECEIVE_ID = RECEIVE_ID;
                }

                public String getRECEIVE_START_TIME() {
                    return RECEIVE_START_TIME;
                }

                public void setRECEIVE_START_TIME(String RECEIVE_START_TIME) {
                    this.RECEIVE_START_TIME = RECEIVE_START_TIME;
                }

                public String getRECEIVE_END_TIME() {
                    return RECEIVE_END_TIME;
                }

                public void setRECEIVE_END_TIME(String RECEIVE_END_TIME) {
                    this.RECEIVE_END_TIME = RECEIVE_END_TIME;
                }

                public String getPICTUREURL() {
                    return PICTUREURL;
                }

                public void setPICTUREURL(String PICTUREURL) {
                    this.PICTUREURL = PICTUREURL;
                }

                public String getPICTUREURL2() {
                    return PICTUREURL2;
                }

                public void setPICTUREURL2(String PICTUREURL2) {
                    this.PICTUREURL2 = PICTUREURL2;
                }
            }
        }
    }
}
