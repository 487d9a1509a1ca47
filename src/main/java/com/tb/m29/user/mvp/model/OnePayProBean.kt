/*
 * Holds a JSON response that Gson maps into objects, each @SerializedName tying an upper-case key
 * to a property, with nested classes following the JSON nesting from the outer object to RSPDATA
 * and on to its LIST array. Every value is a String, so amounts, counts and times stay text for
 * callers to parse.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these non-null properties by reflection, so a key missing from the JSON can still
 * leave one null.
 */
data class OnePayProBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * The LIST key must hold a JSON array, and Gson turns each element into one LIST object.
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
        @SerializedName("ACT_STARTTIME")
        var aCTSTARTTIME: String,
        @SerializedName("ACT_SUB_ID")
        var aCTSUBID: String,
        @SerializedName("BUY_AMT")
        var bUYAMT: String,
        @SerializedName("LIMIT_COUNT")
        var lIMITCOUNT: String,
        @SerializedName("LIST")
        var lIST: List<LIST>,
        @SerializedName("ORG_ID")
        var oRGID: String,
        @SerializedName("PURCHASE_AMT")
        var pURCHASEAMT: String,
        @SerializedName("STORE_ID")
        var sTOREID: String
    ) {
        data class LIST(
            @SerializedName("ACT_SUB_ID")
            var aCTSUBID: String,
            @SerializedName("ACTTAG_ID")
            var aCTTAGID: String,
            @SerializedName("GROUP_ID")
            var gROUPID: String,
            @SerializedName("PRICE")
            var pRICE: String,
            @SerializedName("FLAG")
            var fLag: String,
            @SerializedName("TAG_IMAGE")
            var tAGIMAGE: String
        )
    }
}
