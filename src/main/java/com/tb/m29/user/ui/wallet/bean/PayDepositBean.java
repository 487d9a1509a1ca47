package com.tb.m29.user.ui.wallet.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Parse target of WallParser.getPayDepositBean, which nothing calls yet. Only the envelope
 * fields are declared; add RSPDATA once a caller reads it.
 */
public class PayDepositBean {

    @SerializedName("RSPCOD")
    private String RSPCOD;
    @SerializedName("RSPMSG")
    private String RSPMSG;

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
}
