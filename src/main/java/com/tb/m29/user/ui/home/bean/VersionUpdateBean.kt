/*
 * Defines Gson-mapped holders for a JSON reply: two top-level strings plus one nested object made
 * only of strings.
 */
package com.tb.m29.user.ui.home.bean

import com.google.gson.annotations.SerializedName

/**
 * Each property binds to the exact upper-case key in its SerializedName, so a Kotlin property can
 * be renamed freely, but changing a key string stops that field from being filled.
 */
data class VersionUpdateBean (
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * Every value here, flags and codes included, is a String, so callers must parse one before
     * comparing it as a number.
     */
    data class RSPDATA(
        @SerializedName("ADD_DATE")
        var aDDDATE: String,
        @SerializedName("APK_NOTE")
        var aPKNOTE: String,
        @SerializedName("APP_BUSINESS")
        var aPPBUSINESS: String,
        @SerializedName("APP_TYPE")
        var aPPTYPE: String,
        @SerializedName("APP_VERSION_CODE")
        var aPPVERSIONCODE: String,
        @SerializedName("COMPULSORY_FLAG")
        var cOMPULSORYFLAG: String,
        @SerializedName("DOWNLOAD_ADDRESS")
        var dOWNLOADADDRESS: String,
        @SerializedName("IS_SHOW")
        var iSSHOW: String,
        @SerializedName("OPEN_USER")
        var oPENUSER: String,
        @SerializedName("UPDATE_DATE")
        var uPDATEDATE: String,
        @SerializedName("VERCODE")
        var vERCODE: String,
        @SerializedName("VERSION_ID")
        var vERSIONID: String,
        @SerializedName("VERSION_STATUS")
        var vERSIONSTATUS: String,
        @SerializedName("PICTYPE")
        var pICTYPE: String
    )
}
