/*
 * Models one JSON response with a code, a message and a payload describing a single activity:
 * amounts, time window, images, status, ownership ids and products. Gson fills each property from
 * the upper-case key in its annotation.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Parsing follows the annotation strings, not the Kotlin property names, so a property can be
 * renamed while its key stays the same.
 */
data class IndexMJProbean(
    @SerializedName("RSPCOD") var rSPCOD: String,
    @SerializedName("RSPDATA") var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG") var rSPMSG: String
) {
    /**
     * Every field here is a String, amounts and times included, so callers must convert them
     * themselves.
     */
    data class RSPDATA(
        @SerializedName("ACT_AMT1") var aCTAMT1: String,
        @SerializedName("ACT_AMT2") var aCTAMT2: String,
        @SerializedName("ACT_ENDTIME") var aCTENDTIME: String,
        @SerializedName("ACT_GROUP") var aCTGROUP: String,
        @SerializedName("ACT_ID") var aCTID: String,
        @SerializedName("ACT_IMAGE") var aCTIMAGE: String,
        @SerializedName("ACT_SORT") var aCTSORT: String,
        @SerializedName("ACT_STARTTIME") var aCTSTARTTIME: String,
        @SerializedName("ACT_STATUS") var aCTSTATUS: String,
        @SerializedName("ACT_SUB_ID") var aCTSUBID: String,
        @SerializedName("COVER_IMAGE") var cOVERIMAGE: String,
        @SerializedName("CREATE_TIME") var cREATETIME: String,
        @SerializedName("INSIDE_THEME") var iNSIDETHEME: String,
        @SerializedName("IS_DEL") var iSDEL: String,
        @SerializedName("ORG_ID") var oRGID: String,
        @SerializedName("PRODUCTLIST")
        var pRODUCTLIST: List<RcActiveProBean.RSPDATA.LIST.PRODUCTLIST>,
        @SerializedName("STORE_ID") var sTOREID: String
    )

}
