/*
 * Maps a JSON response onto Kotlin objects through Gson: an outer envelope holding RSPCOD, RSPMSG
 * and a list of nested RSPDATA records, each carrying picture, link, timing, category and store
 * values. Each @SerializedName pins a property to its JSON key, so renaming a property keeps the
 * wire format, but editing a key string breaks the mapping.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is declared non-null, yet Gson fills fields reflectively, so a key missing from
 * the JSON can still leave a property null at runtime.
 */
data class AdverStartImageBean(
        @SerializedName("RSPCOD")
        var rSPCOD: String,
        @SerializedName("RSPDATA")
        var rSPDATA: List<RSPDATA>,
        @SerializedName("RSPMSG")
        var rSPMSG: String
) {
    /**
     * PIC_SORT is the only Int field, so its JSON value must parse as an integer; every other key
     * maps to a String.
     */
    data class RSPDATA(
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
            @SerializedName("CATEGORY_NAME")
            var cATEGORY_NAME: String,
            @SerializedName("PIC_POSITION")
            var pICPOSITION: String,
            @SerializedName("CATEGORY_PID")
            var CATEGORY_PID: String,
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
            var sTOREID: String
    )
}
