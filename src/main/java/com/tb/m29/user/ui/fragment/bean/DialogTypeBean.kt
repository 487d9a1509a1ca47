/*
 * Describes, for Gson, a response whose RSPCOD and RSPMSG strings sit beside an RSPDATA payload
 * holding two lists, COUPON_TK and REFUND_TK. Each SerializedName annotation ties a property to
 * its uppercase JSON key. Properties can be renamed without changing parsing, but the annotation
 * strings must match the JSON keys exactly.
 */
package com.tb.m29.user.ui.fragment.bean

import com.google.gson.annotations.SerializedName

data class DialogTypeBean(
    @SerializedName("RSPCOD")
    val rSPCOD: String,
    @SerializedName("RSPDATA")
    val rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    val rSPMSG: String
) {
    data class RSPDATA(
        @SerializedName("COUPON_TK")
        val cOUPONTK: List<COUPONTK>,
        @SerializedName("REFUND_TK")
        val rEFUNDTK: List<REFUNDTK>
    ) {
        /**
         * Every field, including amounts and validity times, is held as a String, so callers must
         * parse before comparing numbers or dates.
         */
        data class COUPONTK(
            @SerializedName("COUPON_AMT")
            val couponamt: String,
            @SerializedName("COUPON_NAME")
            val couponname: String,
            @SerializedName("CREATE_DATE")
            val cREATEDATE: String,
            @SerializedName("ID")
            val iD: String,
            @SerializedName("IS_READ")
            val iSREAD: String,
            @SerializedName("MEMBER_ID")
            val mEMBERID: String,
            @SerializedName("MIN_CONSUME_AMT")
            val minconsumeamt: String,
            @SerializedName("ORG_ID")
            val oRGID: String,
            @SerializedName("RELATION_ID")
            val rELATIONID: String,
            @SerializedName("TK_TYPE")
            val tKTYPE: String,
            @SerializedName("VALID_END_TIME")
            val validendtime: String,
            @SerializedName("VALID_START_TIME")
            val validstarttime: String
        )


        /**
         * Shares CREATE_DATE, ID, IS_READ, MEMBER_ID, ORG_ID, RELATION_ID and TK_TYPE with
         * COUPONTK, but carries REFUND_NOTE instead of amounts and validity times.
         */
        data class REFUNDTK(
            @SerializedName("CREATE_DATE")
            val cREATEDATE: String,
            @SerializedName("ID")
            val iD: String,
            @SerializedName("REFUND_NOTE")
            val rEFUNDNOTE: String,
            @SerializedName("IS_READ")
            val iSREAD: String,
            @SerializedName("MEMBER_ID")
            val mEMBERID: String,
            @SerializedName("ORG_ID")
            val oRGID: String,
            @SerializedName("RELATION_ID")
            val rELATIONID: String,
            @SerializedName("TK_TYPE")
            val tKTYPE: String
        )
    }


}
