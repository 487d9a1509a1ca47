/*
 * Gson model of a response holding a code, a message and a data block with a category list. Gson
 * matches fields by their SerializedName keys, not by the Kotlin property names.
 */
package com.tb.m29.user.ui.product.bean

import com.google.gson.annotations.SerializedName

data class TypeOneBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * Holds only the category list found under RSPDATA.
     */
    data class RSPDATA(
        @SerializedName("CATEGORYLIST")
        var cATEGORYLIST: List<CATEGORYLIST>
    ) {
        /**
         * One category entry, with every value, including SORT1, kept as a String.
         */
        data class CATEGORYLIST(
            @SerializedName("CATEGORY_ID")
            var CATEGORYID: String,
            @SerializedName("CATEGORY_NAME")
            var CATEGORYNAME: String,
            @SerializedName("CATEGORY_PID")
            var CATEGORYPID: String,
            @SerializedName("CATATORYTYPE")
            var CATEGORYtype: String,
            @SerializedName("PICTURE1")
            var PICTURE1: String,
            @SerializedName("PICTURE2")
            var pICTURE2: String,
            @SerializedName("SORT1")
            var sORT1: String
        )
    }
}
