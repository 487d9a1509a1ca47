/*
 * Holds a response that Gson builds from JSON, with each SerializedName key naming the JSON field
 * that fills the property beside it; each RSPDATA element is one message entry.
 */
package com.tb.card.pay.mvp.ui.notice.bean

import com.google.gson.annotations.SerializedName

data class MessageListBean(
        @SerializedName("RSPCOD")
        var rSPCOD: String,
        @SerializedName("RSPDATA")
        var rSPDATA: List<RSPDATA>,
        @SerializedName("RSPMSG")
        var rSPMSG: String
) {
    /**
     * Every field, including IS_READ and NEW_COUNT, is typed String, so callers must convert any
     * flag or count themselves.
     */
    data class RSPDATA(
            @SerializedName("ADDTIME")
            var aDDTIME: String,
            @SerializedName("IS_READ")
            var iSREAD: String,
            @SerializedName("MES_CONTENT")
            var MESCONTENT: String,
            @SerializedName("MESSAGE_ID")
            var mESSAGEID: String,
            @SerializedName("MES_TYPE")
            var mESTYPE: String,
            @SerializedName("MOBILE")
            var mOBILE: String,
            @SerializedName("NEW_COUNT")
            var NEWCOUNT: String
    )
}
