package com.tb.m29.user.mvp.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of m29user/cart/addCartPro and m29user/cart/deleteCartPro, parsed by
 * UserParser.getAddDelBean from the REP_BODY object. RSPDATA.CARTPRONUM is the product's new count
 * in the cart, as a string.
 * <p>
 * The fields are public and also have getters: Kotlin callers read either {@code RSPDATA.CARTPRONUM}
 * (the fields) or {@code rspdata.cartpronum} / {@code getRSPDATA().getCARTPRONUM()} (the getters).
 * Both reach the same field.
 */
public class AddDelJoinBean {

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

        /**
         * Callers call toInt()/parseInt on it, so it must be a whole number.
         */
        @SerializedName(value = "CARTPRONUM", alternate = {"CART_PRO_NUM"})
        public String CARTPRONUM;

        public String getCARTPRONUM() {
            return CARTPRONUM;
        }

        public void setCARTPRONUM(String CARTPRONUM) {
            this.CARTPRONUM = CARTPRONUM;
        }
    }
}
