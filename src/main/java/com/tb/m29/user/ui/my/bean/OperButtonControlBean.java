package com.tb.m29.user.ui.my.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of m29user/user/mobileIsExist as used by NewOtherPresenter.operButtonControl
 * (OtherParser.getOperButtonControlBean). Kotlin reads {@code rspdata.isexits}: "01" the phone
 * number is already registered, "00" it is free.
 */
public class OperButtonControlBean {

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

    public static class RSPDATABean {

        /**
         * PhonePresenter reads the same reply with org.json as "IS_EXITS".
         */
        @SerializedName(value = "IS_EXITS", alternate = {"ISEXITS"})
        private String ISEXITS;

        public String getISEXITS() {
            return ISEXITS;
        }

        public void setISEXITS(String ISEXITS) {
            this.ISEXITS = ISEXITS;
        }
    }
}
