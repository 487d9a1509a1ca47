/*
 * Gson model for a registration reply, whose nullable fields stay null when a key is absent.
 */
package com.tb.m29.user.ui.guide.bean

import com.google.gson.annotations.SerializedName

class RegisterBean {

    @SerializedName("RSPCOD")
    var rspcod: String? = null
    @SerializedName("RSPMSG")
    var rspmsg: String? = null
    @SerializedName("RSPDATA")
    var rspdata: RSPDATABean? = null

    class RSPDATABean {

        @SerializedName("ISREGIST")
        var isregist: Int = 0
    }
}
