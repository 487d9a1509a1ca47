/*
 * Gson-mapped response model: a response code and message sit beside an RSPDATA payload, whose
 * list holds category entries with their ids, parent id, type, two pictures and a sort value, all
 * as strings.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

data class HomeOneTypeProBean(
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
         * The key strings, CATATORYTYPE included, must match the incoming JSON exactly or Gson
         * leaves that property unset.
         */
        data class CATEGORYLIST(
            @SerializedName("CATATORYTYPE")
            var cATATORYTYPE: String,
            @SerializedName("CATEGORY_ID")
            var cATEGORYID: String,
            @SerializedName("CATEGORY_NAME")
            var cATEGORYNAME: String,
            @SerializedName("CATEGORY_PID")
            var cATEGORYPID: String,
            @SerializedName("PICTURE1")
            var pICTURE1: String,
            @SerializedName("PICTURE2")
            var pICTURE2: String,
            @SerializedName("SORT1")
            var sORT1: String
        )
    }
}
