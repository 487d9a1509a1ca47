/*
 * Maps a JSON response onto Kotlin objects with Gson, which links each upper-case JSON key to a
 * property through its @SerializedName annotation. The outer object holds a code, a message and an
 * array whose elements become the nested type.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class by reflection, so a key missing from the JSON can leave a non-null
 * property null at runtime.
 */
data class HomeBannerBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: List<RSPDATA>,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * LIST is typed List<Any>, so Gson fills it with its own generic types, such as maps for
     * objects and Double for numbers.
     */
    data class RSPDATA(
        @SerializedName("ACT_BANNER_IMAGE")
        var aCTBANNERIMAGE: String,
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
        @SerializedName("LINK_TYPE")
        var lINK_TYPE: String,
        @SerializedName("LINK_URL")
        var lINK_URL: String,
        @SerializedName("ACT_COLOUR")
        var aCT_COLOUR: String,
        @SerializedName("ACT_STARTTIME")
        var aCTSTARTTIME: String,
        @SerializedName("ACT_SUB_ID")
        var aCTSUBID: String,
        @SerializedName("ACT_THEME")
        var aCTTHEME: String,
        @SerializedName("CREATE_TIME")
        var cREATETIME: String,
        @SerializedName("INSIDE_THEME")
        var iNSIDETHEME: String,
        @SerializedName("LIST")
        var lIST: List<Any>,
        @SerializedName("ORG_ID")
        var oRGID: String,
        @SerializedName("STORE_ID")
        var sTOREID: String,

        @SerializedName("CATEGORY_NAME")
        var cATEGORY_NAME: String,
        @SerializedName("CATEGORY_PID")
        var cATEGORY_PID: String

    )
}
