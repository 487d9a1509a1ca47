/*
 * Holds a user-info response as Gson reads it from JSON: an outer object with a code, a message
 * and a nested data record. Each @SerializedName string is the JSON key its field binds to, so
 * renaming a Kotlin property does not change the mapping, but changing an annotation string does.
 */
package com.tb.m29.user.ui.home.bean

import com.google.gson.annotations.SerializedName

/**
 * 描述：用户信息
 */
data class UserInfoBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * Record read from the RSPDATA key; every field is typed String, so status, time and id values
     * are kept as text rather than converted.
     */
    data class RSPDATA(
        @SerializedName("BINDWEICHAT_STATUS")
        var BINDWEICHATSTATUS: String,
        @SerializedName("END_LOGIN_TIME")
        var eNDLOGINTIME: String,
        @SerializedName("LAST_OPER_KEY")
        var lASTOPERKEY: String,
        @SerializedName("LAST_OPER_TELLERID")
        var lASTOPERTELLERID: String,
        @SerializedName("MEMBER_PETNAME")
        var MEMBER_PETNAME: String,
        @SerializedName("MEMBER_ID")
        var mEMBERID: String,
        @SerializedName("MEMBER_ICON")
        var MEMBER_ICON: String,
        @SerializedName("MEMBER_STATUS")
        var mEMBERSTATUS: String,
        @SerializedName("ORG_ID")
        var oRGID: String,
        @SerializedName("MESS_STATUS")
        var MEssStatus: String,
        @SerializedName("REGISTER_MOBILE")
        var REGISTERMOBILE: String,
        @SerializedName("REGISTER_TIME")
        var rEGISTERTIME: String,
        @SerializedName("STORE_ID")
        var sTOREID: String,
        @SerializedName("OPEN_ID")
        var OPENID: String
    )
}
