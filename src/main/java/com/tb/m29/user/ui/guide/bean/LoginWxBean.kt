/*
 * Gson model for a login reply in which RSPDATA carries the profile image, nickname, mobile, bind
 * state, OPPENID, TOKEN and MEMBER_ID strings.
 */
package com.tb.m29.user.ui.guide.bean

import com.google.gson.annotations.SerializedName

data class LoginWxBean(@SerializedName("RSPCOD") var rSPCOD: String, @SerializedName("RSPDATA") var rSPDATA: RSPDATA, @SerializedName("RSPMSG") var rSPMSG: String) {

    /**
     * Some property names differ from their JSON keys: BIND maps to userPhonestate and MOBILE to
     * uSERPHONE.
     */
    data class RSPDATA(@SerializedName("IMGURL") var IMGURL: String,
                       @SerializedName("BIND") var userPhonestate: String,
                       @SerializedName("NICKNAME") var NICKNAME: String,
                       @SerializedName("MOBILE") var uSERPHONE: String,
                       @SerializedName("OPPENID") var OPPENID: String,
                       @SerializedName("TOKEN") var TOKEN: String,
                       @SerializedName("MEMBER_ID") var MEMBER_ID: String)

}
