/*
 * Gson maps a JSON RSPDATA array into provinces, each with an ID, name and nested city list.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

data class CityScopeBean (@SerializedName("RSPDATA") var rspdata:List<RSPDATA>) {
    data class RSPDATA(
            @SerializedName("CITYS") var citys: List<CITYS>,
            @SerializedName("PROVINCE_ID") var pROVINCEID: String,
            @SerializedName("PROVINCE_NAME") var provincename: String
    ) {
        /**
         * Gson matches the CITY_ID and CITY_NAME keys, not the Kotlin property names.
         */
        data class CITYS(
                @SerializedName("CITY_ID") var cityid: String,
                @SerializedName("CITY_NAME") var cityname: String
        )
    }
}
