/*
 * Gson fills these nested classes from a JSON reply, matching each field to the upper-case key in
 * its annotation: a code and message at the top, a list of stores with string coordinates below,
 * and named fences under each store.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

data class MapPSScopeBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rspdata: List<RSPDATA>,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    data class RSPDATA(
        @SerializedName("STORE_FENCELIST")
        var storefencelist: List<STOREFENCELIST>,
        @SerializedName("STORE_ID")
        var sTOREID: String,
        @SerializedName("STORE_LATITUDE")
        var storelatitude: String,
        @SerializedName("STORE_LONGITUDE")
        var storelongitude: String
    ) {
        data class STOREFENCELIST(
            @SerializedName("FENCE_LIST")
            var fencelist: String,
            @SerializedName("FENCE_NAME")
            var fENCENAME: String
        )
    }
}
