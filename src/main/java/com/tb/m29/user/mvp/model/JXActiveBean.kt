/*
 * Holds a Gson-parsed response: two top-level strings plus a list of nested records, each mapped
 * from upper-case JSON keys by @SerializedName so property names can differ from the wire names.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Properties are non-null Kotlin types, but Gson fills them by reflection, so a key missing from
 * the JSON can still leave null here.
 */
data class JXActiveBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: List<RSPDATA>,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * Every field, including the times and sort value, is a String; nothing here parses or orders
     * them.
     */
    data class RSPDATA(
        @SerializedName("ACT_ENDTIME")
        var aCTENDTIME: String,
        @SerializedName("ACT_GROUP")
        var aCTGROUP: String,
        @SerializedName("ACT_ID")
        var aCTID: String,
        @SerializedName("ACT_IMAGE")
        var aCTIMAGE: String,
        @SerializedName("ACT_SORT")
        var aCTSORT: String,
        @SerializedName("ACT_STARTTIME")
        var aCTSTARTTIME: String,
        @SerializedName("ACT_STATUS")
        var aCTSTATUS: String,
        @SerializedName("ACT_SUB_ID")
        var aCTSUBID: String,
        @SerializedName("ACT_THEME")
        var aCTTHEME: String,
        @SerializedName("CREATE_TIME")
        var cREATETIME: String,
        @SerializedName("ORG_ID")
        var oRGID: String,
        @SerializedName("STORE_ID")
        var sTOREID: String,
        @SerializedName("SUBHEAD")
        var sUBHEAD: String,
        @SerializedName("ACT_TYPE")
        var aCT_TYPE: String,
        @SerializedName("ACTTAG_ID")
        var aCTTAG_ID: String
    )
}
