/*
 * Models a JSON response that Gson fills: a status code and message around one nested record of
 * picture, link, timing, store and organisation fields. Each property is read from the key in its
 * @SerializedName annotation, so the Kotlin names can change but the JSON keys must stay as
 * written.
 */
package com.tb.m29.user.ui.other.bean

import com.google.gson.annotations.SerializedName

data class InviteActiveTopBean (
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
){
    /**
     * Holds a single record, not a list. PIC_SORT is its only numeric field, so a non-numeric
     * value under that key makes Gson parsing fail.
     */
    data class RSPDATA  (
        @SerializedName("ISDEL")
        var iSDEL: String,
        @SerializedName("ORG_ID")
        var oRGID: String,
        @SerializedName("PIC_ADD_TIME")
        var pICADDTIME: String,
        @SerializedName("PIC_END_TIME")
        var pICENDTIME: String,
        @SerializedName("PIC_ID")
        var pICID: String,
        @SerializedName("PIC_LINK")
        var pICLINK: String,
        @SerializedName("PIC_LINK_URL")
        var pICLINKURL: String,
        @SerializedName("PIC_OPER_USER")
        var pICOPERUSER: String,
        @SerializedName("PIC_POSITION")
        var pICPOSITION: String,
        @SerializedName("PIC_SORT")
        var pICSORT: Int,
        @SerializedName("PIC_START_TIME")
        var pICSTARTTIME: String,
        @SerializedName("PIC_STATUS")
        var pICSTATUS: String,
        @SerializedName("PIC_UPDATE_TIME")
        var pICUPDATETIME: String,
        @SerializedName("PIC_URL")
        var PICURL: String,
        @SerializedName("STORE_ID")
        var sTOREID: String
    )
}
