/*
 * Gson fills these nested data classes from a JSON response through the @SerializedName keys. The
 * top level has a status code and message beside RSPDATA, which holds a scope flag, two radius
 * values and a list of stores. Each store has coordinates and named fences, and every value is
 * kept as a String.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

data class QueryScopeLocBean(
    @SerializedName("RSPCOD") var rSPCOD: String,
    @SerializedName("RSPDATA") var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG") var rSPMSG: String
) {
    data class RSPDATA(
        @SerializedName("IF_SCOPE") var IFSCOPE: String,
        @SerializedName("MAP_SEARCH_RADIUS1") var mAP_SEARCH_RADIUS1: String,
        @SerializedName("MAP_SEARCH_RADIUS5") var mAP_SEARCH_RADIUS5: String,
        @SerializedName("POINT_LIST") var pOINTLIST: List<POINTLIST>
    ) {
        data class POINTLIST(
            @SerializedName("STORE_FENCELIST") var sTOREFENCELIST: List<STOREFENCELIST>,
            @SerializedName("STORE_ID") var STOREID: String,
            @SerializedName("STORE_LATITUDE") var sTORE_LATITUDE: String,
            @SerializedName("STORE_LONGITUDE") var sTORE_LONGITUDE: String
        ) {
            data class STOREFENCELIST(
                @SerializedName("FENCE_LIST") var FENCELIST: String,
                @SerializedName("FENCE_NAME") var fENCENAME: String
            )
        }
    }
}
