/*
 * Gson-mapped model of a response where a code and a message wrap a payload holding a list of
 * billboard entries and a list of store names. Gson matches each field by the upper-case key in
 * @SerializedName, not by the Kotlin property name.
 */
package com.tb.m29.user.ui.home.bean

import com.google.gson.annotations.SerializedName

/**
 * Top-level envelope: RSPCOD and RSPMSG sit beside RSPDATA at the same JSON level.
 */
data class AdverBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rspdata: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    data class RSPDATA(
        @SerializedName("BILLBOARDS")
        var billboards: List<BILLBOARDS>,
        @SerializedName("STORENAMES")
        var sTORENAMES: List<STORENAMES>
    ) {
        /**
         * One billboard entry; every value, IDs included, is mapped as a String.
         */
        data class BILLBOARDS(
            @SerializedName("BILLBOARD_ID")
            var bILLBOARDID: String,
            @SerializedName("BILLBOARD_IMG")
            var BILLBOARDIMG: String,
            @SerializedName("BILLBOARD_IN_ID")
            var bILLBOARDINID: String,
            @SerializedName("BILLBOARD_IN_TYPE")
            var BILLBOARDINTYPE: String,
            @SerializedName("EXTEND_TYPE")
            var EXTENDTYPE: String,
            @SerializedName("EXTEND_MODE")
            var EXTEND_MODE:String,
            @SerializedName("ORG_ID")
            var oRGID: String
        )

        /**
         * Each STORENAMES list element is a JSON object holding a STORE_NAME key, not a bare
         * string.
         */
        data class STORENAMES(
            @SerializedName("STORE_NAME")
            var sTORENAME: String
        )
    }
}
