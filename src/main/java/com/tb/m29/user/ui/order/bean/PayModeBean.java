/*
 * Models a pay-mode response: a code, a message and a nested record with the user's balance and a
 * list of pay options. Each option holds organisation, name, state and code text. Entries carry no
 * local flag, so any selection state must be kept outside this type. All accessors only assign or
 * return their field.
 */
package com.tb.m29.user.ui.order.bean;

import java.util.List;

public class PayModeBean {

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
         * The balance is kept as text and is null until set. Parsing it into a number is left to
         * callers.
         */
        private String USER_BALANCE;

        public String getUSER_BALANCE() {
            return USER_BALANCE;
        }

        public void setUSER_BALANCE(String USER_BALANCE) {
            this.USER_BALANCE = USER_BALANCE;
        }

        /**
         * The list is independent of USER_BALANCE, so either can be set without the other. Both
         * stay null until assigned.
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
            private String PAY_NAME;
            private String PAY_STATE;
            private String PAY_CODE;

            public String getORG_ID() {
                return ORG_ID;
            }

            public void setORG_ID(String ORG_ID) {
                this.ORG_ID = ORG_ID;
            }

            public String getPAY_NAME() {
                return PAY_NAME;
            }

            public void setPAY_NAME(String PAY_NAME) {
                this.PAY_NAME = PAY_NAME;
            }

            public String getPAY_STATE() {
                return PAY_STATE;
            }

            public void setPAY_STATE(String PAY_STATE) {
                this.PAY_STATE = PAY_STATE;
            }

            public String getPAY_CODE() {
                return PAY_CODE;
            }

            public void setPAY_CODE(String PAY_CODE) {
                this.PAY_CODE = PAY_CODE;
            }
        }
    }

}
