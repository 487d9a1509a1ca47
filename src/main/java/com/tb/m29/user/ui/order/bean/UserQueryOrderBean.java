package com.tb.m29.user.ui.order.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of m29user/order/queryorder. Unlike the other beans it is parsed from the WHOLE response
 * body (OrderParser.getUserQueryOrderBean is called from onSuccess), so the envelope REP_BODY is
 * part of it. Read as {@code reP_BODY.rspdata.paY_STATE} (Kotlin) and
 * {@code getREP_BODY().getRSPDATA().getPAY_STATE()} (Java): "01" failed, "02" pending,
 * "03" paid.
 */
public class UserQueryOrderBean {

    @SerializedName("REP_BODY")
    private REP_BODYBean REP_BODY;

    public REP_BODYBean getREP_BODY() {
        return REP_BODY;
    }

    public void setREP_BODY(REP_BODYBean REP_BODY) {
        this.REP_BODY = REP_BODY;
    }

    public static class REP_BODYBean {

        @SerializedName("RSPCOD")
        private String RSPCOD;
        @SerializedName("RSPMSG")
        private String RSPMSG;
        @SerializedName("RSPDATA")
        private RSPDATABean RSPDATA;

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
    }

    public static class RSPDATABean {

        @SerializedName(value = "PAY_STATE", alternate = {"PAYSTATE"})
        private String PAY_STATE;

        public String getPAY_STATE() {
            return PAY_STATE;
        }

        public void setPAY_STATE(String PAY_STATE) {
            this.PAY_STATE = PAY_STATE;
        }
    }
}
