/*
 * Gson model of a notice response: a result code, a message and a list of notice entries, with
 * each JSON key mapped by SerializedName to a property.
 */
package com.tb.m29.user.ui.notice.bean

import com.google.gson.annotations.SerializedName

data class NoticeBean(@SerializedName("RSPCOD")
                      var rSPCOD: String,
                      @SerializedName("RSPDATA")
                      var rSPDATA: List<RSPDATA>,
                      @SerializedName("RSPMSG")
                      var rSPMSG: String) {
    /**
     * One notice entry; it reads NEWS_SUBSTANCE alongside the NOTICE_ keys, and every value is
     * held as a String.
     */
    data class RSPDATA(
        @SerializedName("LOGO_URL")
        var lOGOURL: String,
        @SerializedName("NOTICE_ID")
        var nOTICEID: String,
        @SerializedName("NOTICE_READ")
        var nOTICEREAD: String,
        @SerializedName("NOTICE_TITLE")
        var nOTICETITLE: String,
        @SerializedName("NOTICE_UPD_DATE")
        var nOTICEUPDDATE: String,

        @SerializedName("NEWS_SUBSTANCE")
        var nEWSSub: String,
        @SerializedName("NOTICE_CONTENT")
        var nOTICE_CONTENT: String)
}
