/*
 * Models a payment-method list response: a code and message, plus a nested record whose LIST holds
 * one entry per method with organisation, store, name, type and status text. Each entry also
 * carries a boolean flag that has no counterpart among the text fields and starts false. The flag
 * can therefore mark an entry without touching the response values. All accessors are plain field
 * reads and writes.
 */
package com.tb.m29.user.ui.order.bean;

import java.util.List;

public class PayMethodBean {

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
         * The list is null until set, so callers iterating it need a null check. An empty list
         * simply yields no entries.
         */
        private List<LISTBean> LIST;

        public List<LISTBean> getLIST() {
            return LIST;
        }

        public void setLIST(List<LISTBean> LIST) {
            this.LIST = LIST;
        }

        public static class LISTBean {

            private String ORG_ID;
            private String STORE_ID;
            private String METHODNMAE;
            private String METHODTYPE;
            /**
             * STATUS is free text, and this class does not check it against any set of values.
             */
            private String STATUS;
            /**
             * The flag is primitive, so it is never null and defaults to false. Its getter is
             * named getFlag rather than isFlag, which JavaBeans introspection still accepts for a
             * boolean.
             */
            private boolean flag;

            public void setFlag(boolean flag){
                this.flag = flag;
            }

            public boolean getFlag(){
                return flag;
            }

            public String getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public String getORG_ID() {
                return ORG_ID;
            }

            public void setORG_ID(String ORG_ID) {
                this.ORG_ID = ORG_ID;
            }

            public String getSTORE_ID() {
                return STORE_ID;
            }

            public void setSTORE_ID(String STORE_ID) {
                this.STORE_ID = STORE_ID;
            }

            public String getMETHODNMAE() {
                return METHODNMAE;
            }

            public void setMETHODNMAE(String METHODNMAE) {
                this.METHODNMAE = METHODNMAE;
            }

            public String getMETHODTYPE() {
                return METHODTYPE;
            }

            public void setMETHODTYPE(String METHODTYPE) {
                this.METHODTYPE = METHODTYPE;
            }
        }
    }
}
