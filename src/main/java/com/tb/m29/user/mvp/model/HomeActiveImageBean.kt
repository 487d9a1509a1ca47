/*
 * Gson fills these classes from a JSON response made of a code, a message and a list of activity
 * image records, with each property bound to the JSON key in its @SerializedName annotation.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

data class HomeActiveImageBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: List<RSPDATA>,
    @SerializedName("RSPMSG")
    var rSPMSG: String
){
    /**
     * Every record field, including the times and sort order, arrives as a string, and a key
     * missing from the JSON can leave its property null despite the non-null type, since Gson sets
     * fields by reflection.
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
        @SerializedName("ACT_SUB_ID")
        var aCTSUBID: String,
        @SerializedName("COVER_IMAGE")
        var cOVERIMAGE: String,
        @SerializedName("CREATE_TIME")
        var cREATETIME: String,
        @SerializedName("ORG_ID")
        var oRGID: String,
        @SerializedName("STORE_ID")
        var sTOREID: String,
        @SerializedName("ACT_TYPE")
           var  aCT_TYPE: String
    )
}
