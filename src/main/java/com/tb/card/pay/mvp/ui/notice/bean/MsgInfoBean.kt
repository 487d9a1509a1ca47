/*
 * Maps a JSON response, through Gson's SerializedName keys, into a response code, a message and a
 * list of message records.
 */
package com.tb.card.pay.mvp.ui.notice.bean

import com.google.gson.annotations.SerializedName

data class MsgInfoBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: List<RSPDATA>,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * One record per list entry; every field, IS_READ and ADDTIME included, stays a raw string and
     * is not parsed.
     */
    data class RSPDATA(
        @SerializedName("ADDTIME")
        var aDDTIME: String,
        @SerializedName("IS_READ")
        var iSREAD: String,
        @SerializedName("MES_CONTENT")
        var mESCONTENT: String,
        @SerializedName("MESSAGE_ID")
        var mESSAGEID: String,
        @SerializedName("MES_TYPE")
        var mESTYPE: String,
        @SerializedName("MOBILE")
        var mOBILE: String
    )
}
