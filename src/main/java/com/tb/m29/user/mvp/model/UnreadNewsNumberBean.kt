package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Unread message count from m29user/store/unreadNewsNumber (PubParse.unreadNewsNumBean).
 * Gson sets the fields directly, so a key missing from the reply leaves null despite the
 * non-null types.
 */
data class UnreadNewsNumberBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    data class RSPDATA(
        /** Shown on the home badge unless empty or "0". */
        @SerializedName(value = "ALLUNREADCOUNT", alternate = ["ALL_UNREAD_COUNT"])
        var aLLUNREADCOUNT: String
    )
}
