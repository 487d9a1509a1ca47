package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Gson matches the upper-case JSON keys, so the Kotlin property names can change without breaking
 * parsing.
 */
data class CityScopeBean (@SerializedName("RSPDATA") var rSPDATA:List<RSPDATA>) {
    data class RSPDATA(
            @SerializedName("CITYS") var cITYS: List<CITYS>,
            @SerializedName("PROVINCE_ID") var pROVINCEID: String,
            @SerializedName("PROVINCE_NAME") var pROVINCENAME: String
    ) {
        /**
         * Each city belongs to its enclosing province entry.
         */
        data class CITYS(
                @SerializedName("CITY_ID") var cITYID: String,
                @SerializedName("CITY_NAME") var cITYNAME: String
        )
    }
}
