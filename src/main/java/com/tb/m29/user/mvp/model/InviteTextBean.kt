/*
 * Gson model of a JSON response whose RSPDATA object holds two strings and a DATA array.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

data class InviteTextBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * Gson matches JSON keys through each SerializedName, not through the Kotlin property names.
     */
    data class RSPDATA(
        @SerializedName("DATA")
        var dATA: List<DATA>,
        @SerializedName("HYZC_AMT")
        var hYZCAMT: String,
        @SerializedName("YQHY_AMT")
        var yQHYAMT: String
    ) {
        /**
         * One instance per DATA array element, with all four values kept as strings.
         */
        data class DATA(
            @SerializedName("LQFL")
            var LQFL: String,
            @SerializedName("REGISTER_MOBILE")
            var rEGISTERMOBILE: String,
            @SerializedName("REGISTER_MOBILET")
            var rEGISTERMOBILET: String,
            @SerializedName("XRMEMBER_ID")
            var xRMEMBERID: String
        )
    }
}
