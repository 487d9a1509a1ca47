/*
 * Maps a JSON object holding a code, a message and a list of activity records into Kotlin objects
 * through Gson. Each record carries timing, image, theme, link, store and org fields. Gson matches
 * the uppercase JSON keys given in SerializedName, so the properties can be renamed freely while
 * those annotation strings stay fixed.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Gson can leave these non-null Kotlin properties null when a key is absent from the JSON, so
 * callers reading a partial payload may still meet null.
 */
data class HomeTopTextBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: List<RSPDATA>,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * Every field, including times, sort order and flags, is a String, so ordering needs explicit
     * parsing: as text, ACT_SORT "10" sorts before "9".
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
        @SerializedName("INSIDE_THEME")
        var iNSIDETHEME: String,
        @SerializedName("IS_DEL")
        var iSDEL: String,
        @SerializedName("LINK_TYPE")
        var lINKTYPE: String,
        @SerializedName("LINK_URL")
        var lINKURL: String,
        @SerializedName("ORG_ID")
        var oRGID: String,
        @SerializedName("STORE_ID")
        var sTOREID: String
    )
}
