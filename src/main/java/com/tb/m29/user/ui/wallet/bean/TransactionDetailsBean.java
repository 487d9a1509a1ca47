/*
 * Holds one response envelope: a code, a message and a data payload that carries a page count and
 * a list of order records. Each order record stores raw values as Strings, apart from one int, and
 * keeps a separate text field beside five of them. Every member is a plain getter or setter with
 * no checks or conversions, so reading a field returns exactly what was last set, or null (0 for
 * the int) if it was never set.
 */
package com.tb.m29.user.ui.wallet.bean;

import java.util.List;

public class TransactionDetailsBean {

    /**
     * Stays null until setRSPDATA is called, so callers must null-check before reaching ALLPAGENUM
     * or ORDERS.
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
         * The page count is a String, so any arithmetic needs parsing by the caller, and a null or
         * non-numeric value only fails there.
         */
        private String ALLPAGENUM;
        /**
         * The setter stores the list reference it is given and the getter returns that same
         * reference, so a caller changing the list changes this bean.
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

        /**
         * One order row. ORDER_STATE, PAY_PYTE, DEVICE_TYPE, ORDER_SOURCE and PAY_METHOD each have
         * a matching _MSG text field, and nothing here keeps a pair consistent: setting one side
         * leaves the other unchanged.
         */
        public static class ORDERSBean {

            /**
             * The amount is text, not a number, so sums or comparisons must parse it first; "10.5"
             * and "10.50" are different Strings.
             */
            private String ORDER_AMT;
            private String CREA_TIME;
            private String ORDER_ID;
            private String STORE_NAME;
            private String ORDER_SOURCE_MSG;
            private String PAY_PYTE_MSG;
            private String ORDER_STATE_MSG;
            private String DEVICE_TYPE_MSG;
            private String ORDER_STATE;
            /**
             * USE_TIME is the only primitive field, so it reads 0 when never set, and a real 0
             * cannot be told apart from a missing value.
             */
            private int USE_TIME;
            private String DEVICE_TYPE;
            private String PAY_PYTE;
            private String ORDER_SOURCE;
            private String STORE_ID;
            private String PAY_METHOD;
            private String PAY_METHOD_MSG;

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

            public String getPAY_PYTE_MSG() {
                return PAY_PYTE_MSG;
            }

            public void setPAY_PYTE_MSG(String PAY_PYTE_MSG) {
                this.PAY_PYTE_MSG = PAY_PYTE_MSG;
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

            public void setUSE_TIME(int USE_TIME) {
                this.USE_TIME = USE_TIME;
            }

            public String getORDER_ID() {
                return ORDER_ID;
            }

            public void setORDER_ID(String ORDER_ID) {
                this.ORDER_ID = ORDER_ID;
            }

            public String getDEVICE_TYPE_MSG() {
                return DEVICE_TYPE_MSG;
            }

            public void setDEVICE_TYPE_MSG(String DEVICE_TYPE_MSG) {
                this.DEVICE_TYPE_MSG = DEVICE_TYPE_MSG;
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
