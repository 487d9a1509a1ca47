/*
 * Holds a JSON response parsed with Gson: a code string, a message string and one data object
 * describing an activity, whose nested list holds entries with an interval and a tag. Each
 * property is bound to its uppercase JSON key through @SerializedName, so renaming a Kotlin
 * property keeps the mapping, but changing the annotation string breaks it. The classes have no
 * logic. Every value except the list and one flag stays a raw string, so callers must parse any
 * time, sort order or status values themselves.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

data class FlashTimeBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * Payload of the response, where pRODUCTLIST is filled from the PRODUCTLIST JSON array with
     * one PRODUCTLIST element per array entry.
     */
    data class RSPDATA(
        @SerializedName("ACT_ENDTIME")
        var aCTENDTIME: String,
        @SerializedName("ACT_GROUP")
        var aCTGROUP: String,
        @SerializedName("ACT_ID")
        var aCTID: String,
        @SerializedName("ACT_IMAGE")
        var ACTIMAGE: String,
        @SerializedName("ACT_SORT")
        var aCTSORT: String,
        @SerializedName("ACT_STARTTIME")
        var aCTSTARTTIME: String,
        @SerializedName("ACT_STATUS")
        var aCTSTATUS: String,
        @SerializedName("ACT_SUB_DEPUTYTHEME")
        var aCTSUBDEPUTYTHEME: String,
        @SerializedName("ACT_SUB_ID")
        var aCTSUBID: String,
        @SerializedName("ACT_THEME")
        var aCTTHEME: String,
        @SerializedName("CREATE_OPERATOR")
        var cREATEOPERATOR: String,
        @SerializedName("CREATE_TIME")
        var cREATETIME: String,
        @SerializedName("INSIDE_THEME")
        var iNSIDETHEME: String,
        @SerializedName("IS_DEL")
        var iSDEL: String,
        @SerializedName("MODIFY_DATE")
        var mODIFYDATE: String,
        @SerializedName("MODIFY_OPERATOR")
        var mODIFYOPERATOR: String,
        @SerializedName("ORG_ID")
        var oRGID: String,
        @SerializedName("PRODUCTLIST")
        var pRODUCTLIST: List<PRODUCTLIST>,
        @SerializedName("STORE_ID")
        var sTOREID: String
    ) {
        data class PRODUCTLIST(
            @SerializedName("ACT_STATUS")
            var aCTSTATUS: String,
            @SerializedName("ACT_SUB_ID")
            var aCTSUBID: String,
            @SerializedName("ACTTAG_ID")
            var aCTTAGID: String,
            @SerializedName("ACTTAG_NAME")
            var aCTTAGNAME: String,
            @SerializedName("ACTTAG_SORT")
            var aCTTAGSORT: String,
            @SerializedName("CREATE_TIME")
            var cREATETIME: String,
            @SerializedName("INTERVAL_END")
            var INTERVALEND: String,
            @SerializedName("INTERVAL_START")
            var INTERVALSTART: String,
            @SerializedName("IS_DEL")
            var iSDEL: String,
            @SerializedName("ORG_ID")
            var oRGID: String,
            @SerializedName("STORE_ID")
            var sTOREID: String,
            var check: Boolean = false
        )
    }
}
