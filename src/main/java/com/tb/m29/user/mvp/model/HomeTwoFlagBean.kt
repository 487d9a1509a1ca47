/*
 * Gson fills these nested data classes from a response with upper-case keys: code and message
 * strings, plus an RSPDATA object whose CATEGORYLIST array becomes a list of category entries.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * @function:二级列表
 */
data class HomeTwoFlagBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    data class RSPDATA(
        @SerializedName("CATEGORYLIST")
        var cATEGORYLIST: List<CATEGORYLIST>
    ) {
        /**
         * Each array element is read as two strings, CATEGORY_ID and CATEGORY_NAME.
         */
        data class CATEGORYLIST(
            @SerializedName("CATEGORY_ID")
            var CATEGORYID: String,
            @SerializedName("CATEGORY_NAME")
            var CATEGORYNAME: String
        )
    }
}
