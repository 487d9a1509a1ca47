/*
 * Holds one response envelope of code, message and a data payload with four String fields: two
 * balance or deposit style amounts, a second deposit value and a customer id. Accessors only store
 * and return values, so any parsing or null handling belongs to the caller.
 */
package com.tb.m29.user.ui.wallet.bean;

public class WalletBean {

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
         * All four are Strings; USER_DEPOSIT and DEPOSIT are independent fields, and setting one
         * never changes the other.
         */
        private String USER_BALANCE;
        private String USER_DEPOSIT;
        private String DEPOSIT;
        private String CUSTID;

        public String getCUSTID() {
            return CUSTID;
        }

        public void setCUSTID(String CUSTID) {
            this.CUSTID = CUSTID;
        }

        public String getDEPOSIT() {
            return DEPOSIT;
        }

        public void setDEPOSIT(String DEPOSIT) {
            this.DEPOSIT = DEPOSIT;
        }

        public String getUSER_BALANCE() {
            return USER_BALANCE;
        }

        public void setUSER_BALANCE(String USER_BALANCE) {
            this.USER_BALANCE = USER_BALANCE;
        }

        public String getUSER_DEPOSIT() {
            return USER_DEPOSIT;
        }

        public void setUSER_DEPOSIT(String USER_DEPOSIT) {
            this.USER_DEPOSIT = USER_DEPOSIT;
        }
    }
}
