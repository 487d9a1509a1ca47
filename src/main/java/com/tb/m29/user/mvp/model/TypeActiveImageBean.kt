package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Activity banner of a category, from m29user/act/getCategoryActivity
 * (ProductParser.getTypeActiveImage). RSPDATA is null when the category has no activity.
 * Gson sets the fields directly, so a key missing from the reply leaves null despite the
 * non-null types.
 */
data class TypeActiveImageBean(
    @SerializedName("RSPCOD")
    var RSPCOD: String,
    @SerializedName("RSPDATA")
    var RSPDATA: RSPDATABean?,
    @SerializedName("RSPMSG")
    var RSPMSG: String
) {
    /**
     * Named RSPDATABean because Kotlin forbids a nested class with the same name as the RSPDATA
     * property.
     */
    data class RSPDATABean(
        @SerializedName(value = "ACTID", alternate = ["ACT_ID"])
        var ACTID: String,
        /** Empty when there is no activity to open; the banner is then hidden. */
        @SerializedName(value = "ACTSUBID", alternate = ["ACT_SUB_ID"])
        var ACTSUBID: String,
        @SerializedName(value = "COVERIMAGE", alternate = ["COVER_IMAGE"])
        var COVERIMAGE: String
    )
}
