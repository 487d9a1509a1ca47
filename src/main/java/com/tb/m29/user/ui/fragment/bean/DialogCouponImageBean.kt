/*
 * Models a JSON payload holding a response code, a message and a data block, for Gson to map into
 * Kotlin objects. The data block carries two picture lists, COUPON and HOME, whose items share
 * link, timing, position, sort and status fields, mostly kept as strings.
 */
package com.tb.m29.user.ui.fragment.bean

import com.google.gson.annotations.SerializedName

data class DialogCouponImageBean(
    @SerializedName("RSPCOD")
    val rSPCOD: String,
    @SerializedName("RSPDATA")
    val rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    val rSPMSG: String
) {
    /**
     * Both lists map JSON arrays, and an empty array gives an empty list.
     */
    data class RSPDATA(
        @SerializedName("COUPON")
        val cOUPON: List<COUPON>,
        @SerializedName("HOME")
        val hOME: List<HOME>
    ) {
        /**
         * Every field is a String except PIC_SORT, an Int, so a PIC_SORT value that cannot be read
         * as a number makes Gson throw while parsing.
         */
        data class COUPON(
            @SerializedName("ISDEL")
            val iSDEL: String,
            @SerializedName("ORG_ID")
            val oRGID: String,
            @SerializedName("PIC_ADD_TIME")
            val pICADDTIME: String,
            @SerializedName("PIC_END_TIME")
            val pICENDTIME: String,
            @SerializedName("PIC_ID")
            val pICID: String,
            @SerializedName("PIC_LINK")
            val pICLINK: String,
            @SerializedName("PIC_LINK_URL")
            val pICLINKURL: String,
            @SerializedName("PIC_OPER_USER")
            val pICOPERUSER: String,
            @SerializedName("PIC_POSITION")
            val pICPOSITION: String,
            @SerializedName("PIC_SORT")
            val pICSORT: Int,
            @SerializedName("PIC_START_TIME")
            val pICSTARTTIME: String,
            @SerializedName("PIC_STATUS")
            val pICSTATUS: String,
            @SerializedName("PIC_UPDATE_TIME")
            val pICUPDATETIME: String,
            @SerializedName("PIC_URL")
            val pICURL: String,
            @SerializedName("STORE_ID")
            val sTOREID: String
        )

        /**
         * Holds the same fields as COUPON plus CATEGORY_NAME and CATEGORY_PID. The two classes
         * share no supertype, so code that handles both must treat them separately.
         */
        data class HOME(
            @SerializedName("CATEGORY_NAME")
            val cATEGORYNAME: String,
            @SerializedName("CATEGORY_PID")
            val cATEGORYPID: String,
            @SerializedName("ISDEL")
            val iSDEL: String,
            @SerializedName("ORG_ID")
            val oRGID: String,
            @SerializedName("PIC_ADD_TIME")
            val pICADDTIME: String,
            @SerializedName("PIC_END_TIME")
            val pICENDTIME: String,
            @SerializedName("PIC_ID")
            val pICID: String,
            @SerializedName("PIC_LINK")
            val pICLINK: String,
            @SerializedName("PIC_LINK_URL")
            val pICLINKURL: String,
            @SerializedName("PIC_OPER_USER")
            val pICOPERUSER: String,
            @SerializedName("PIC_POSITION")
            val pICPOSITION: String,
            @SerializedName("PIC_SORT")
            val pICSORT: Int,
            @SerializedName("PIC_START_TIME")
            val pICSTARTTIME: String,
            @SerializedName("PIC_STATUS")
            val pICSTATUS: String,
            @SerializedName("PIC_UPDATE_TIME")
            val pICUPDATETIME: String,
            @SerializedName("PIC_URL")
            val pICURL: String,
            @SerializedName("STORE_ID")
            val sTOREID: String
        )
    }
}
