/*
 * Describes, as Gson-mapped data classes, a response made of a code, a message and a data block
 * holding an activity's name, start and end date and time, identifiers and a list of entries, each
 * entry with an image, number, ids and a product barcode.
 */
package com.tb.m29.user.ui.other.bean

import com.google.gson.annotations.SerializedName

data class InviteActiveBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    data class RSPDATA(
        @SerializedName("ACT_ENDDATE")
        var ACTENDDATE: String,
        @SerializedName("ACT_ENDTIME")
        var ACTENDTIME: String,
        @SerializedName("ACT_NAME")
        var aCTNAME: String,
        @SerializedName("ACT_PROS")
        var aCTPROS: List<ACTPROS>,
        @SerializedName("ACT_STARTDATE")
        var ACTSTARTDATE: String,
        @SerializedName("ACT_STARTTIME")
        var aCTSTARTTIME: String,
        @SerializedName("BNUM")
        var BNUM: String,
        @SerializedName("INVITE_POLITE_ID")
        var iNVITEPOLITEID: String,
        @SerializedName("INVITE_POLITE_TIME_ID")
        var iNVITEPOLITETIMEID: String
    ) {
        /**
         * Every parameter has a default, so Kotlin gives this class a no-argument constructor, and
         * Gson can use it, leaving keys absent from the JSON at those defaults.
         */
        data class ACTPROS(
            @SerializedName("INVITE_IMAGE")
            var INVITEIMAGE: String = "",
            @SerializedName("INVITE_NUMBER")
            var INVITENUMBER: String = "",
            @SerializedName("INVITE_POLITE_ID")
            var iNVITEPOLITEID: String = "",
            @SerializedName("INVITE_POLITE_IMAGE_ID")
            var iNVITEPOLITEIMAGEID: String = "",
            @SerializedName("PRODUCT_BARCODE")
            var pRODUCTBARCODE: String = "",
            var isOut: Boolean = false,
        )
    }
}
