/*
 * Gson maps a response with RSPCOD, RSPMSG and RSPDATA onto this class; here RSPDATA is an array,
 * not an object.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * @function: 热门搜索列表
 */
data class HotSearchBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: List<RSPDATA>,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * Each array element holds just its PRO_KEYWORD string.
     */
    data class RSPDATA(
        @SerializedName("PRO_KEYWORD")
        var PROKEYWORD: String
    )
}
