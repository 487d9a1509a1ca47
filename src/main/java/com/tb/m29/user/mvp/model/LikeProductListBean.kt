package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these from the upper-case JSON keys, so a key missing from the reply can leave a
 * field null despite its non-null type.
 */
data class LikeProductListBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    data class RSPDATA(
        @SerializedName("PROLIST")
        var pROLIST: List<PROLIST>
    ) {
        data class PROLIST(
            @SerializedName("CART_PRO_NUM")
            var cARTPRONUM: String,
            @SerializedName("CATEGORY_ID")
            var cATEGORYID: String,
            @SerializedName("CCWD")
            var cCWD: String,
            @SerializedName("CPZL")
            var cPZL: String,
            @SerializedName("PRODUCT_ACTIVELABEL")
            var pRODUCTACTIVELABEL: String,
            @SerializedName("PRODUCT_ACTIVELABEL_IMAGE")
            var pRODUCTACTIVELABELIMAGE: String,
            @SerializedName("PRODUCT_BARCODE")
            var pRODUCTBARCODE: String,
            @SerializedName("PRODUCT_LABEL")
            var pRODUCTLabel: String,
            @SerializedName("PRODUCT_CD")
            var pRODUCTCD: String,
            @SerializedName("BOOK_DESC")
            var bOOKDESC:String,
            @SerializedName("PRODUCT_JJ")
            var pRODUCTJJ:String,
            @SerializedName("PRODUCT_MS")
            var pRODUCTMS:String,
            @SerializedName("CLFS")
            var cLFS: List<List<String>>,
            @SerializedName("PRODUCT_NAME")
            var pRODUCTNAME: String,
            @SerializedName("PRODUCT_ORIG_PRICE")
            var pRODUCTORIGPRICE: String,
            @SerializedName("PRODUCT_PP")
            var pRODUCTPP: String,
            @SerializedName("PRODUCT_ACTIVITY_PRICE")
            var productActivityPrice: String,
            @SerializedName("XS_ACT_STATE")
            var xS_ACT_STATE: String,
            @SerializedName("PRODUCT_RETAIL_PRICE")
            var pRODUCTRETAILPRICE: String,
            @SerializedName("PROIMAGE")
            var pROIMAGE: String,
            @SerializedName("XS_ACT_STOCK")
            var xS_ACT_STOCK: String,
            @SerializedName("XGSL")
            var xGSL: String,
            var seleClfs:String="",
        )
    }
}
