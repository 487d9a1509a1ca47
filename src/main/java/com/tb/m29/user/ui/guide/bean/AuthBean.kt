/*
 * Gson model for a reply with a code, a message and RSPDATA holding one INFOSTR string.
 */
package com.tb.m29.user.ui.guide.bean

import com.google.gson.annotations.SerializedName

data class AuthBean(@SerializedName("RSPCOD") var rSPCOD: String, @SerializedName("RSPDATA") var rSPDATA: RSPDATA, @SerializedName("RSPMSG") var rSPMSG: String) {

    data class RSPDATA(@SerializedName("INFOSTR") var iNFOSTR: String)

}
