/*
 * Holds a response shaped like CardBean's top level, but its RSPDATA carries only three totals as
 * strings and has no cart lists.
 */
package com.tb.m29.user.ui.fragment.bean;

/**
 * 清空购物车
 */

public class ClearCartProBean {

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

    /**
     * A separate type from CardBean.RSPDATABean despite the matching names. Neither it nor its
     * outer class implements Serializable, so instances cannot go through Java serialization.
     */
    public static class RSPDATABean {

        private String CART_AMT;
        private String CART_DISCOUNT_AMT;
        private String CART_NUM;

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
    }



}
