/*
 * Gson data model for a JSON reply: the top-level class holds two string fields and a list of
 * nested entries, each entry carrying only string fields. Each SerializedName annotation ties a
 * property to its upper-case JSON key.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Properties are declared non-null, but Gson fills fields reflectively, so a key missing from the
 * JSON leaves its field null anyway.
 */
data class HomeEightGroupBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: List<RSPDATA>,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * Every field is a String, including times, sort and status values, so callers must parse them
     * themselves.
     */
    data class RSPDATA(
        @SerializedName("ACT_COVERIMG")
        var aCTCOVERIMG: String,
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
        @SerializedName("ACT_TYPE")
        var aCTTYPE: String,
        @SerializedName("CREATE_TIME")
        var cREATETIME: String,
        @SerializedName("IS_DEL")
        var iSDEL: String,
        @SerializedName("ORG_ID")
        var oRGID: String,
        @SerializedName("STORE_ID")
        var sTOREID: String,
        @SerializedName("COVER_IMAGE")
        var COVER_IMAGE: String,
        @SerializedName("SUB_DEPUTYTHEME")
        var sUBDEPUTYTHEME: String
    )


}
