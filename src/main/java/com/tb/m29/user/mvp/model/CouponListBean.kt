/*
 * Describes for Gson the JSON of a coupon-list reply: an envelope with a response code, a message
 * and a data block, which holds the coupon records and a picture URL string. Each key binds
 * through its @SerializedName, so renaming a Kotlin property does not change parsing.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these classes without running their constructors, so a key missing from the reply
 * leaves its property null despite the non-null type.
 */
data class CouponListBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * The coupon records arrive under LIST, beside the PIC_URL string.
     */
    data class RSPDATA(
        @SerializedName("LIST")
        var lIST: List<LIST>,
        @SerializedName("PIC_URL")
        var pICURL: String
    ) {
        /**
         * One coupon record; every value, amounts and dates included, stays a raw String, so
         * callers parse numbers and times themselves.
         */
        data class LIST(
            @SerializedName("COUPON_AMT")
            var cOUPONAMT: String,
            @SerializedName("COUPON_ID")
            var cOUPONID: String,
            @SerializedName("COUPON_NAME")
            var cOUPONNAME: String,
            @SerializedName("COUPON_TYPE")
            var cOUPONTYPE: String,
            @SerializedName("CREATE_DATE")
            var cREATEDATE: String,
            @SerializedName("END_DATE")
            var eNDDATE: String,
            @SerializedName("FLAG")
            var fLAG: String,
            @SerializedName("MIN_CONSUME_AMT")
            var mINCONSUMEAMT: String,
            @SerializedName("ORG_ID")
            var oRGID: String,
            @SerializedName("RECEIVE_END_TIME")
            var rECEIVEENDTIME: String,
            @SerializedName("RECEIVE_ID")
            var rECEIVEID: String,
            @SerializedName("RECEIVE_START_TIME")
            var rECEIVESTARTTIME: String,
            @SerializedName("START_DATE")
            var sTARTDATE: String,
            @SerializedName("STORE_ID")
            var sTOREID: String,
            @SerializedName("VALID_DAYS")
            var vALIDDAYS: String,
            @SerializedName("VALID_END_TIME")
            var vALIDENDTIME: String,
            @SerializedName("VALID_START_TIME")
            var vALIDSTARTTIME: String
        )
    }
}
