/*
 * Gson fills these classes from JSON by the keys given in @SerializedName, so the oddly cased
 * Kotlin property names play no part in parsing. The outer object holds two string fields beside a
 * list of nested entries, one per element of the RSPDATA array.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection, so a key missing from the JSON leaves null in a non-null
 * property, and the error appears only when it is read.
 */
data class ActiveTimeKillPicBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: List<RSPDATA>,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * Every field is a String except PIC_SORT, which is read as an Int, so a non-numeric value
     * there makes parsing of the whole response fail.
     */
    data class RSPDATA(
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
        var PICLINK: String,
        @SerializedName("PIC_LINK_URL")
        var PICLINKURL: String,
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
        var pICURL: String,
        @SerializedName("STORE_ID")
        var sTOREID: String,
        @SerializedName("CATEGORY_NAME")
        var CATEGORY_NAME: String,
        @SerializedName("CATEGORY_PID")
        var CATEGORY_PID: String
    )
}
