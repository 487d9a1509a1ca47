/*
 * Gson-mapped response that carries one image as a Base64 string; every field is nullable with a
 * null default, so absent keys stay null.
 */
package com.tb.m29.user.ui.other.bean

import com.google.gson.annotations.SerializedName

class QrCodeBean {
    @SerializedName("RSPCOD")
    var rSPCOD: String? = null

    @SerializedName("RSPDATA")
    var RSPDATA: RSPDATABean? = null

    @SerializedName("RSPMSG")
    var rSPMSG: String? = null

    class RSPDATABean {
        @SerializedName("IMG_BASE64")
        var IMG_BASE64: String? = null
    }
}
