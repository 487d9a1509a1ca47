/*
 * Holds a JSON response parsed by Gson, binding each property by its @SerializedName key rather
 * than its Kotlin name, so renaming a property leaves parsing unchanged while editing a key string
 * does not. RSPCOD and RSPMSG wrap one RSPDATA payload, which nests a list of STOREINTERIORIMGS.
 */
package com.tb.m29.user.ui.home.bean

import com.google.gson.annotations.SerializedName

/**
 * Properties are typed non-null, but Gson fills them by reflection, so a key missing from the JSON
 * can still leave null here.
 */
data class SiteInfoBean(

    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * Hours, status codes and coordinates stay strings as received; only JULI is read as Int, so a
     * non-numeric JULI value fails the parse.
     */
    data class RSPDATA(
        @SerializedName("BUSINESS_HOURS_END")
        var bUSINESSHOURSEND: String,
        @SerializedName("BUSINESS_HOURS_START")
        var bUSINESSHOURSSTART: String,
        @SerializedName("JG_DEVICE_STATUS")
        var dEVICESTATUSJG: String,
        @SerializedName("XC_DEVICE_STATUS")
        var dEVICESTATUSXC: String,
        @SerializedName("JG_DEVICE_STATUS_MSG01")
        var JG_DEVICE_STATUS_MSG01: String,
        @SerializedName("JG_DEVICE_STATUS_MSG02")
        var JG_DEVICE_STATUS_MSG02: String,
        @SerializedName("XC_DEVICE_STATUS_MSG")
        var XC_DEVICE_STATUS_MSG: String,
        @SerializedName("DISCOUNT")
        var dISCOUNT: String,
        @SerializedName("DISTRICT")
        var dISTRICT: String,
        @SerializedName("JULI")
        var jULI: Int,
        @SerializedName("LATITUDE")
        var lATITUDE: String,
        @SerializedName("LONGITUDE")
        var lONGITUDE: String,
        @SerializedName("STORE_DETAILS_IMG")
        var sTOREDETAILSIMG: String,
        @SerializedName("STORE_ID")
        var sTOREID: String,
        @SerializedName("STORE_INTERIOR_IMGS")
        var sTOREINTERIORIMGS: List<STOREINTERIORIMGS>,
        @SerializedName("STORE_LOGO_IMG")
        var sTORELOGOIMG: String,
        @SerializedName("STORE_NAME")
        var sTORENAME: String
    ) {
        /**
         * Each interior image arrives as its own object with one STORE_INTERIOR_IMG key, so the
         * list maps objects, not bare strings.
         */
        data class STOREINTERIORIMGS(
            @SerializedName("STORE_INTERIOR_IMG")
            var sTOREINTERIORIMG: String
        )
    }
}
