/*
 * Carries one page of order summaries inside a response envelope: the outer object pairs a status
 * code and message with an RSPDATABean, which holds ALLPAGENUM and a list of ORDERSBean entries.
 * Each entry keeps codes beside their _MSG text counterparts, all as Strings except USE_TIME, an
 * int. Accessors only store and return values; none validates, parses or derives one field from
 * another.
 */
package com.tb.m29.user.ui.order.bean;

import java.util.List;

public class OrderBean {

    /**
     * Private here, so unlike the public RSPDATA in MyOrderDetailsBean it is reachable only
     * through getRSPDATA and setRSPDATA; null until set.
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
         * Page count held as text; a caller deciding whether more pages exist must parse it, e.g.
         * "3" to 3, and compare it with its own page index, and a null or non-numeric value fails
         * at that parse.
         */
        private String ALLPAGENUM;
        /**
         * List reference stored as given and returned as is, so edits through either side show in
         * both; null, not empty, when never set.
         */
        private List<ORDERSBean> ORDERS;

        public String getALLPAGENUM() {
            return ALLPAGENUM;
        }

        public void setALLPAGENUM(String ALLPAGENUM) {
            this.ALLPAGENUM = ALLPAGENUM;
        }

        public List<ORDERSBean> getORDERS() {
            return ORDERS;
        }

        public void setORDERS(List<ORDERSBean> ORDERS) {
            this.ORDERS = ORDERS;
        }

        public static class ORDERSBean {

            private String DEVICE_TYPE_MSG;
            /**
             * Primitive int, so it reads 0 when never set and a stored 0 cannot be told apart from
             * a missing value; every other field here reads null instead.
             */
            private int USE_TIME;
            private String STORE_ID;
            private String ORDER_AMT;
            private String ORDER_STATE;
            private String ORDER_ID;
            /**
             * Each _MSG field is a separate string from its code field; setORDER_STATE, for one,
             * leaves ORDER_STATE_MSG unchanged, so both must be set to keep them matched.
             */
            private String ORDER_STATE_MSG;
            private String ORDER_SOURCE;
            private String ORDER_SOURCE_MSG;
            /**
             * PAY_PYTE is separate from PAY_METHOD and PAY_METHOD_MSG; no accessor links the
             * three.
             */
            private String PAY_PYTE;
            private String PAY_METHOD;
            private String PAY_METHOD_MSG;
            private String DEVICE_TYPE;
            /**
             * CREA_TIME is text with no format enforced; sorting by it as a string follows time
             * order only if every value uses one fixed layout.
             */
            private String CREA_TIME;
            private String STORE_NAME;

            public void setDEVICE_TYPE_MSG(String DEVICE_TYPE_MSG) {
                this.DEVICE_TYPE_MSG = DEVICE_TYPE_MSG;
            }

            public String getDEVICE_TYPE_MSG() {
                return DEVICE_TYPE_MSG;
            }

            public String getPAY_METHOD_MSG() {
                return PAY_METHOD_MSG;
            }

            public void setPAY_METHOD_MSG(String PAY_METHOD_MSG) {
                this.PAY_METHOD_MSG = PAY_METHOD_MSG;
            }

            public String getDEVICE_TYPE() {
                return DEVICE_TYPE;
            }

            public void setDEVICE_TYPE(String DEVICE_TYPE) {
                this.DEVICE_TYPE = DEVICE_TYPE;
            }

            public String getORDER_AMT() {
                return ORDER_AMT;
            }

            public void setORDER_AMT(String ORDER_AMT) {
                this.ORDER_AMT = ORDER_AMT;
            }

            public String getPAY_PYTE() {
                return PAY_PYTE;
            }

            public void setPAY_PYTE(String PAY_PYTE) {
                this.PAY_PYTE = PAY_PYTE;
            }

            public String getCREA_TIME() {
                return CREA_TIME;
            }

            public void setCREA_TIME(String CREA_TIME) {
                this.CREA_TIME = CREA_TIME;
            }

            public String getORDER_SOURCE_MSG() {
                return ORDER_SOURCE_MSG;
            }

            public void setORDER_SOURCE_MSG(String ORDER_SOURCE_MSG) {
                this.ORDER_SOURCE_MSG = ORDER_SOURCE_MSG;
            }

            public String getORDER_STATE_MSG() {
                return ORDER_STATE_MSG;
            }

            public void setORDER_STATE_MSG(String ORDER_STATE_MSG) {
                this.ORDER_STATE_MSG = ORDER_STATE_MSG;
            }

            public String getORDER_STATE() {
                return ORDER_STATE;
            }

            public void setORDER_STATE(String ORDER_STATE) {
                this.ORDER_STATE = ORDER_STATE;
            }

            public int getUSE_TIME() {
                return USE_TIME;
            }

            /**
             * Accepts any int, negative values included; nothing bounds it.
             */
            public void setUSE_TIME(int USE_TIME) {
                this.USE_TIME = USE_TIME;
            }


            public String getORDER_ID() {
                return ORDER_ID;
            }

            public void setORDER_ID(String ORDER_ID) {
                this.ORDER_ID = ORDER_ID;
            }

            public String getSTORE_NAME() {
                return STORE_NAME;
            }

            public void setSTORE_NAME(String STORE_NAME) {
                this.STORE_NAME = STORE_NAME;
            }



            public String getORDER_SOURCE() {
                return ORDER_SOURCE;
            }

            public void setORDER_SOURCE(String ORDER_SOURCE) {
                this.ORDER_SOURCE = ORDER_SOURCE;
            }

            public String getSTORE_ID() {
                return STORE_ID;
            }

            public void setSTORE_ID(String STORE_ID) {
                this.STORE_ID = STORE_ID;
            }

            public String getPAY_METHOD() {
                return PAY_METHOD;
            }

            public void setPAY_METHOD(String PAY_METHOD) {
                this.PAY_METHOD = PAY_METHOD;
            }


        }
    }
}
