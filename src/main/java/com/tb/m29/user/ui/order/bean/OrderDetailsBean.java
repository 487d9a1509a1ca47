/*
 * Holds one order-details response as plain mutable state: a response code and message, plus a
 * nested record with the order's store, return store, timing, amount, payment, source and device
 * fields. Every accessor only reads or writes its own field, with no checks or conversions. Every
 * value therefore starts as null and stays whatever the last setter gave. Both the outer class and
 * the nested record implement Serializable, so an outer object can be written out together with
 * the record that RSPDATA points to.
 */
package com.tb.m29.user.ui.order.bean;

import java.io.Serializable;

/**
 * 订单详情
 */
public class OrderDetailsBean implements Serializable {

    /**
     * The nested record for the order itself. It is null until set, so readers must check it
     * before calling its getters.
     */
    private RSPDATABean RSPDATA;
    /**
     * The status pair is kept as text. This class never compares or interprets either value, so
     * deciding success from RSPCOD is left to the caller.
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
     * The type is static, so it can be built without an outer instance. It must also be
     * Serializable, or serializing an outer object with a non-null RSPDATA would fail with
     * NotSerializableException.
     */
    public static class RSPDATABean implements Serializable {

        /**
         * Neither class declares a serialVersionUID, so the runtime derives one from the class
         * shape. Adding or removing a field here makes earlier serialized copies unreadable.
         */
        private String STORE_ID;
        private String STORE_NAME;
        /**
         * ORDER_STATE and ORDER_STATE_MSG are independent fields, and so are PAY_METHOD and
         * PAY_METHOD_MSG. Setting one never updates its partner, so the code and its label can
         * disagree.
         */
        private String ORDER_STATE;
        private String ORDER_STATE_MSG;
        /**
         * The amount is kept as a String, not a number. Any sum or comparison needs the caller to
         * parse it, and this class accepts any text, including null.
         */
        private String ORDER_AMT;
        private String ORDER_ID;
        /**
         * Lending and return times are plain strings with no format enforced here. USE_TIME is
         * stored separately and is never derived from them, so any duration must be computed
         * elsewhere.
         */
        private String LENDING_TIME;
        private String RETURN_STORE_ID;
        private String RETURN_STORE_NAME;
        private String RETURN_TIME;
        private String PAY_METHOD;
        private String PAY_METHOD_MSG;
        private String SOURCE;
        private String DEVICE_ID;
        private String MACHINE_ID;
        private String USE_TIME;
        private String ORDER_SOURCE_MSG;
        private String DEVICE_TYPE;
        private String DEVICE_DESC;
        private String DEVICE_PWD;
        private String PAY_SOURCE_MSG;


        public void setORDER_SOURCE_MSG(String ORDER_SOURCE_MSG) {
            this.ORDER_SOURCE_MSG = ORDER_SOURCE_MSG;
        }

        public String getORDER_SOURCE_MSG() {
            return ORDER_SOURCE_MSG;
        }


        public String getDEVICE_PWD() {
            return DEVICE_PWD;
        }

        public void setDEVICE_PWD(String DEVICE_PWD) {
            this.DEVICE_PWD = DEVICE_PWD;
        }

        public String getDEVICE_DESC() {
            return DEVICE_DESC;
        }

        public void setDEVICE_DESC(String DEVICE_DESC) {
            this.DEVICE_DESC = DEVICE_DESC;
        }

        public String getDEVICE_ID() {
            return DEVICE_ID;
        }

        public void setDEVICE_ID(String DEVICE_ID) {
            this.DEVICE_ID = DEVICE_ID;
        }

        public String getDEVICE_TYPE() {
            return DEVICE_TYPE;
        }

        public void setDEVICE_TYPE(String DEVICE_TYPE) {
            this.DEVICE_TYPE = DEVICE_TYPE;
        }


        public String getLENDING_TIME() {
            return LENDING_TIME;
        }

        public void setLENDING_TIME(String LENDING_TIME) {
            this.LENDING_TIME = LENDING_TIME;
        }

        public String getMACHINE_ID() {
            return MACHINE_ID;
        }

        public void setMACHINE_ID(String MACHINE_ID) {
            this.MACHINE_ID = MACHINE_ID;
        }


        public void setORDER_ID(String ORDER_ID) {
            this.ORDER_ID = ORDER_ID;
        }

        public String getORDER_ID() {
            return ORDER_ID;
        }

        public String getORDER_AMT() {
            return ORDER_AMT;
        }

        public void setORDER_AMT(String ORDER_AMT) {
            this.ORDER_AMT = ORDER_AMT;
        }

        public String getORDER_STATE() {
            return ORDER_STATE;
        }

        public void setORDER_STATE(String ORDER_STATE) {
            this.ORDER_STATE = ORDER_STATE;
        }

        public String getORDER_STATE_MSG() {
            return ORDER_STATE_MSG;
        }

        public void setORDER_STATE_MSG(String ORDER_STATE_MSG) {
            this.ORDER_STATE_MSG = ORDER_STATE_MSG;
        }

        public String getPAY_METHOD() {
            return PAY_METHOD;
        }

        public void setPAY_METHOD(String PAY_METHOD) {
            this.PAY_METHOD = PAY_METHOD;
        }

        public String getPAY_METHOD_MSG() {
            return PAY_METHOD_MSG;
        }

        public void setPAY_METHOD_MSG(String PAY_METHOD_MSG) {
            this.PAY_METHOD_MSG = PAY_METHOD_MSG;
        }

        public String getPAY_SOURCE_MSG() {
            return PAY_SOURCE_MSG;
        }

        public void setPAY_SOURCE_MSG(String PAY_SOURCE_MSG) {
            this.PAY_SOURCE_MSG = PAY_SOURCE_MSG;
        }

        public String getRETURN_STORE_ID() {
            return RETURN_STORE_ID;
        }

        public void setRETURN_STORE_ID(String RETURN_STORE_ID) {
            this.RETURN_STORE_ID = RETURN_STORE_ID;
        }

        public String getRETURN_STORE_NAME() {
            return RETURN_STORE_NAME;
        }

        public void setRETURN_STORE_NAME(String RETURN_STORE_NAME) {
            this.RETURN_STORE_NAME = RETURN_STORE_NAME;
        }

        public String getRETURN_TIME() {
            return RETURN_TIME;
        }

        public void setRETURN_TIME(String RETURN_TIME) {
            this.RETURN_TIME = RETURN_TIME;
        }

        public String getSOURCE() {
            return SOURCE;
        }

        public void setSOURCE(String SOURCE) {
            this.SOURCE = SOURCE;
        }

        public String getSTORE_ID() {
            return STORE_ID;
        }

        public void setSTORE_ID(String STORE_ID) {
            this.STORE_ID = STORE_ID;
        }

        public String getSTORE_NAME() {
            return STORE_NAME;
        }

        public void setSTORE_NAME(String STORE_NAME) {
            this.STORE_NAME = STORE_NAME;
        }

        public String getUSE_TIME() {
            return USE_TIME;
        }

        public void setUSE_TIME(String USE_TIME) {
            this.USE_TIME = USE_TIME;
        }
    }
}
