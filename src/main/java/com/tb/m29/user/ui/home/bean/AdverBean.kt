package com.tb.m29.user.ui.home.bean

import com.google.gson.annotations.SerializedName

data class AdverBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    data class RSPDATA(
        @SerializedName("BILLBOARDS")
        var bILLBOARDS: List<BILLBOARDS>,
        @SerializedName("STORENAMES")
        var sTORENAMES: List<STORENAMES>
    ) {
        data class BILLBOARDS(
            @SerializedName("BILLBOARD_ID")
            var bILLBOARDID: String,
            @SerializedName("BILLBOARD_IMG")
            var bILLBOARDIMG: String,
            @SerializedName("BILLBOARD_IN_ID")
            var bILLBOARDINID: String,
            @SerializedName("BILLBOARD_IN_TYPE")
            var bILLBOARDINTYPE: String,
            @SerializedName("EXTEND_TYPE")
            var eXTENDTYPE: String,
            @SerializedName("EXTEND_MODE")
            var EXTEND_MODE:String,
            @SerializedName("ORG_ID")
            var oRGID: String
        )

        data class STORENAMES(
            @SerializedName("STORE_NAME")
            var sTORENAME: String
        )
    }
}
