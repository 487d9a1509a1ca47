package com.tb.m29.user.ui.wallet.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of m29user/usrApp/userBalanceRecharge (WallPresenter.userBalanceRecharge,
 * WallParser.getAlipayRechargeBean), for Alipay and WeChat alike. Kotlin reads
 * {@code rspdata.orderid}, {@code rspdata.ordstr} (Alipay order string) and calls the WeChat
 * getters {@code getAppid()}, {@code getPartnerid()}, {@code getPrepayid()}, {@code getPackageX()},
 * {@code getNoncestr()}, {@code getTimestamp()}, {@code getPaySign()}.
 */
public class AlipayRechargeBean {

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

        /** Id of the recharge order, polled with m29user/order/queryorder. */
        @SerializedName(value = "ORDERID", alternate = {"ORDER_ID"})
        private String ORDERID;
        /** Alipay order string for PayTask.payV2. */
        @SerializedName(value = "ORDSTR", alternate = {"ORDER_STR"})
        private String ORDSTR;
        /** WeChat app id. */
        @SerializedName(value = "APPID", alternate = {"appid"})
        private String appid;
        /** WeChat merchant id. */
        @SerializedName(value = "PARTNERID", alternate = {"partnerid"})
        private String partnerid;
        /** WeChat prepay id. */
        @SerializedName(value = "PREPAYID", alternate = {"prepayid"})
        private String prepayid;
        /** WeChat package value ("package" is a Java keyword). */
        @SerializedName(value = "PACKAGE", alternate = {"package"})
        private String packageX;
        /** WeChat random string. */
        @SerializedName(value = "NONCESTR", alternate = {"noncestr"})
        private String noncestr;
        /** WeChat time stamp. */
        @SerializedName(value = "TIMESTAMP", alternate = {"timestamp"})
        private String timestamp;
        /** WeChat signature. */
        @SerializedName(value = "SIGN", alternate = {"sign", "paySign"})
        private String paySign;

        public String getORDERID() {
            return ORDERID;
        }

        public void setORDERID(String ORDERID) {
            this.ORDERID = ORDERID;
        }

        public String getORDSTR() {
            return ORDSTR;
        }

        public void setORDSTR(String ORDSTR) {
            this.ORDSTR = ORDSTR;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPaySign() {
            return paySign;
        }

        public void setPaySign(String paySign) {
            this.paySign = paySign;
        }
    }
}
