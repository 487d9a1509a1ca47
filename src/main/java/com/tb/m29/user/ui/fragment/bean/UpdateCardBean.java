/*
 * Holds a response of a code string, a message string and one nested record of five cart-related
 * strings.
 */
package com.tb.m29.user.ui.fragment.bean;

public class UpdateCardBean {

    private String RSPCOD;
    private String RSPMSG;
    /**
     * Public and also behind accessors; both routes read and write the same field, which is null
     * until assigned.
     */
    public RSPDATABean RSPDATA;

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
         * Four of the five fields are public while PRODUCT_AMT is private, so only PRODUCT_AMT
         * must go through its accessors.
         */
        public String CART_PRO_NUM;
        public String CART_NUM;
        /**
         * Amounts are stored as text; adding them needs parsing first, and a null or non-numeric
         * value fails at that point, not here.
         */
        public String CART_AMT;
        public String CART_DISCOUNT_AMT;
        private String PRODUCT_AMT;

        public void setPRODUCT_AMT(String PRODUCT_AMT) {
            this.PRODUCT_AMT = PRODUCT_AMT;
        }

        public String getPRODUCT_AMT() {

            return PRODUCT_AMT;
        }

        public String getCART_AMT() {
            return CART_AMT;
        }

        public void setCART_AMT(String CART_AMT) {
            this.CART_AMT = CART_AMT;
        }

        public String getCART_DISCOUNT_AMT() {
            return CART_DISCOUNT_AMT;
        }

        public void setCART_DISCOUNT_AMT(String CART_DISCOUNT_AMT) {
            this.CART_DISCOUNT_AMT = CART_DISCOUNT_AMT;
        }

        public String getCART_NUM() {
            return CART_NUM;
        }

        public void setCART_NUM(String CART_NUM) {
            this.CART_NUM = CART_NUM;
        }

        public String getCART_PRO_NUM() {
            return CART_PRO_NUM;
        }

        public void setCART_PRO_NUM(String CART_PRO_NUM) {
            this.CART_PRO_NUM = CART_PRO_NUM;
        }
    }
}
