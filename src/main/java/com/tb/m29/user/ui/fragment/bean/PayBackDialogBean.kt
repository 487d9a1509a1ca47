/*
 * Gson maps a JSON reply onto these nested classes: a top-level code and message, with RSPDATA
 * wrapping a LIST of coupon entries.
 */
package com.tb.m29.user.ui.fragment.bean

import com.google.gson.annotations.SerializedName

data class PayBackDialogBean(
    @SerializedName("RSPCOD")
    val rSPCOD: String,
    @SerializedName("RSPDATA")
    val rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    val rSPMSG: String
) {
    data class RSPDATA(
        @SerializedName("LIST")
        val lIST: List<LIST>
    ) {
        /**
         * All coupon fields, amounts and day counts too, stay strings as sent, so callers must
         * parse any numbers themselves.
         */
        data class LIST(
            @SerializedName("COUPON_AMT")
            val couponamt: String,
            @SerializedName("COUPON_ID")
            val cOUPONID: String,
            @SerializedName("COUPON_NAME")
            val couponname: String,
            @SerializedName("MIN_CONSUME_AMT")
            val mINCONSUMEAMT: String,
            @SerializedName("VALID_DAYS")
            val validdays: String
        )
    }
}
