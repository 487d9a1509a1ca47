/*
 * Holds a list response with the same outer shape as the coupon beans: a code, a message and a
 * data block. Here the data block wraps only a list of entries. Each entry has eight String
 * fields: ids, a SORT value, an IS_DEL value, a type name, and create and modify times. No member
 * parses, orders or filters anything, so entries stay in the order the list was given.
 */
package com.tb.m29.user.ui.active.bean;

import java.util.List;

public class ExclusiveListBean {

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
         * Returns the live list, null until setLIST runs, so changes made through it reach the
         * bean.
         */
        public List<LISTBean> getLIST() {
            return LIST;
        }

        public void setLIST(List<LISTBean> LIST) {
            this.LIST = LIST;
        }

        public static class LISTBean {

            private String ORG_ID;
            /**
             * Kept as text, so a string comparison of "10" and "9" puts "10" first; numeric order
             * needs a parse.
             */
            private String SORT;
            private String STORE_ID;
            private String CREATE_TIME;
            /**
             * IS_DEL is only stored; the list is not filtered on it here, so entries with any
             * value remain in LIST.
             */
            private String IS_DEL;
            private String EXCLUSIVE_TYPE_NAME;
            private String MODIFY_TIME;
            /**
             * The type ID and type name are set separately, and nothing checks that they belong
             * together.
             */
            private String EXCLUSIVE_TYPE_ID;

            public String getORG_ID() {
                return ORG_ID;
            }

            public void setORG_ID(String ORG_ID) {
                this.ORG_ID = ORG_ID;
            }

            public String getSORT() {
                return SORT;
            }

            public void setSORT(String SORT) {
                this.SORT = SORT;
            }

            public String getSTORE_ID() {
                return STORE_ID;
            }

            public void setSTORE_ID(String STORE_ID) {
                this.STORE_ID = STORE_ID;
            }

            public String getCREATE_TIME() {
                return CREATE_TIME;
            }

            public void setCREATE_TIME(String CREATE_TIME) {
                this.CREATE_TIME = CREATE_TIME;
            }

            public String getIS_DEL() {
                return IS_DEL;
            }

            public void setIS_DEL(String IS_DEL) {
                this.IS_DEL = IS_DEL;
            }

            public String getEXCLUSIVE_TYPE_NAME() {
                return EXCLUSIVE_TYPE_NAME;
            }

            public void setEXCLUSIVE_TYPE_NAME(String EXCLUSIVE_TYPE_NAME) {
                this.EXCLUSIVE_TYPE_NAME = EXCLUSIVE_TYPE_NAME;
            }

            public String getMODIFY_TIME() {
                return MODIFY_TIME;
            }

            public void setMODIFY_TIME(String MODIFY_TIME) {
                this.MODIFY_TIME = MODIFY_TIME;
            }

            public String getEXCLUSIVE_TYPE_ID() {
                return EXCLUSIVE_TYPE_ID;
            }

            public void setEXCLUSIVE_TYPE_ID(String EXCLUSIVE_TYPE_ID) {
                this.EXCLUSIVE_TYPE_ID = EXCLUSIVE_TYPE_ID;
            }
        }
    }
}
