/*
 * Holds a Gson-parsed JSON reply whose code and message sit beside a data object carrying a list
 * of category entries, with every field kept as a string.
 */
package com.tb.m29.user.ui.product.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills properties reflectively, so a key missing from the JSON leaves its property null
 * despite the non-null types.
 */
data class HomeTypeTwoBean(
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
         * SORT1 arrives as text, so comparing it directly orders "10" before "9".
         */
        data class CATEGORYLIST(
            @SerializedName("CATATORYTYPE")
            var CATATORYTYPE: String,
            @SerializedName("CATEGORY_ID")
            var CATEGORYID: String,
            @SerializedName("CATEGORY_NAME")
            var CATEGORYNAME: String,
            @SerializedName("CATEGORY_PID")
            var cATEGORYPID: String,
            @SerializedName("PICTURE1")
            var PICTURE1: String,
            @SerializedName("PICTURE2")
            var pICTURE2: String,
            @SerializedName("SORT1")
            var sORT1: String
        )
    }
}
