/*
 * Gson-mapped classes for a paged message response: an envelope with the RSPCOD and RSPMSG strings
 * wraps RSPDATA, which holds a page count and the message rows.
 */
package com.tb.card.pay.mvp.ui.notice.bean

import com.google.gson.annotations.SerializedName

data class MessageTwoListBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * ALLPAGENUM is a page count, not a row count.
     */
    data class RSPDATA(
        @SerializedName("ALLPAGENUM")
        var aLLPAGENUM: Int,
        @SerializedName("LIST")
        var lIST: List<LIST>
    ) {
        /**
         * IS_READ arrives as a String, not a Boolean. isCheck has no SerializedName key and
         * defaults to false, so it can carry local state alongside the parsed fields.
         */
        data class LIST(
            @SerializedName("ADDTIME")
            var aDDTIME: String,
            @SerializedName("IS_READ")
            var ISREAD: String,
            @SerializedName("MES_CONTENT")
            var mESCONTENT: String,
            @SerializedName("MESSAGE_ID")
            var mESSAGEID: String,
            @SerializedName("MES_TYPE")
            var mESTYPE: String,
            @SerializedName("MOBILE")
            var mOBILE: String,
            @SerializedName("ROW_ID")
            var rOWID: Int,
        var isCheck: Boolean=false
        )
    }
}
