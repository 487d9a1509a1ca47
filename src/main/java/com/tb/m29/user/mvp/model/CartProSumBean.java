package com.tb.m29.user.mvp.model;

import com.google.gson.annotations.SerializedName;

/**
 * Cart totals from m29user/cart/getCartProSumAmt (UserParser.getCartProSumBean); also the parse
 * target of m29user/cart/collectionGiftCertificatePro (OtherParser.getGiftGoodsBean). All amounts
 * and counts are strings.
 * <p>
 * The fields are public and also have getters: Kotlin callers read either {@code RSPDATA.CARTNUM}
 * (the fields) or {@code rspdata.cartnum} / {@code getRSPDATA().getCARTNUM()} (the getters).
 */
public class CartProSumBean {

    @SerializedName("RSPCOD")
    public String RSPCOD;
    @SerializedName("RSPMSG")
    public String RSPMSG;
    @SerializedName("RSPDATA")
    public RSPDATABean RSPDATA;

    public String getRSPCOD() {
        return RSPCOD;
    }

    public void setRSPCOD(String RSPCOD) {
        this.RSPCOD = RSPCOD;
    }

    public String getRSPMSG() {
        return RSPMSG;
    }

    public void setRSPMSG(String RSPMSG) {
        this.RSPMSG = RSPMSG;
    }

    public RSPDATABean getRSPDATA() {
        return RSPDATA;
    }

    public void setRSPDATA(RSPDATABean RSPDATA) {
        this.RSPDATA = RSPDATA;
    }

    public static class RSPDATABean {

        /** Number of items in the cart. */
        @SerializedName(value = "CARTNUM", alternate = {"CART_NUM"})
        public String CARTNUM;
        /** Cart total. */
        @SerializedName(value = "CARTAMT", alternate = {"CART_AMT"})
        public String CARTAMT;
        /** Discount on the cart. */
        @SerializedName(value = "CARTDISCOUNTAMT", alternate = {"CART_DISCOUNT_AMT"})
        public String CARTDISCOUNTAMT;
        /** Products total after discounts, compared with full-cut thresholds (integer string). */
        @SerializedName(value = "CARTDISCOUNTPROAMT", alternate = {"CART_DISCOUNT_PRO_AMT"})
        public String CARTDISCOUNTPROAMT;
        /** Products total counted toward a coupon's threshold (integer string). */
        @SerializedName(value = "CARTCOUPONPROAMT", alternate = {"CART_COUPON_PRO_AMT"})
        public String CARTCOUPONPROAMT;

        public String getCARTNUM() {
            return CARTNUM;
        }

        public void setCARTNUM(String CARTNUM) {
            this.CARTNUM = CARTNUM;
        }

        public String getCARTAMT() {
            return CARTAMT;
        }

        public void setCARTAMT(String CARTAMT) {
            this.CARTAMT = CARTAMT;
        }

        public String getCARTDISCOUNTAMT() {
            return CARTDISCOUNTAMT;
        }

        public void setCARTDISCOUNTAMT(String CARTDISCOUNTAMT) {
            this.CARTDISCOUNTAMT = CARTDISCOUNTAMT;
        }

        public String getCARTDISCOUNTPROAMT() {
            return CARTDISCOUNTPROAMT;
        }

        public void setCARTDISCOUNTPROAMT(String CARTDISCOUNTPROAMT) {
            this.CARTDISCOUNTPROAMT = CARTDISCOUNTPROAMT;
        }

        public String getCARTCOUPONPROAMT() {
            return CARTCOUPONPROAMT;
        }

        public void setCARTCOUPONPROAMT(String CARTCOUPONPROAMT) {
            this.CARTCOUPONPROAMT = CARTCOUPONPROAMT;
        }
    }
}
