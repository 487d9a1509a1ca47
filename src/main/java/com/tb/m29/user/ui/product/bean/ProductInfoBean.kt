package com.tb.m29.user.ui.product.bean

import com.google.gson.annotations.SerializedName


data class ProductInfoBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * Gson fills these properties by reflection without running the constructor, so a key missing
     * from the response leaves its property null even though it is typed as non-null String or
     * List. Check for null before use. Prices, stock and count values also arrive as strings and
     * must be parsed before any arithmetic. CLFS is read as a JSON array of string arrays.
     */
    data class RSPDATA(
        @SerializedName("CART_PRO_NUM")
        var cARTPRONUM: String,
        @SerializedName("CATEGORY_ID")
        var cATEGORYID: String,
        @SerializedName("CCWD")
        var cCWD: String,
        @SerializedName("CLFS")
        var cLFS: List<List<String>>,
        @SerializedName("CPZL")
        var cPZL: String,
        @SerializedName("CWBH")
        var cWBH: String,
        @SerializedName("DETALURL")
        var dETALURL: String,
        @SerializedName("ISDEL")
        var iSDEL: String,
        @SerializedName("ISSEARCH")
        var iSSEARCH: String,
        @SerializedName("MJ_ACTS")
        var mJACTS: MutableList<MJACTS>,
        @SerializedName("MJ_ACT_STATE")
        var mJACTSTATE: String,
        @SerializedName("ORG_ID")
        var oRGID: String,
        @SerializedName("PRODUCT_ACTIVELABEL_IMAGE")
        var pRODUCT_ACTIVELABEL_IMAGE: String,
        @SerializedName("PRODUCT_ACTIVITY_PRICE")
        var pRODUCT_ACTIVITY_PRICE: String,
        @SerializedName("PICTURE1")
        var pICTURE1: String,
        @SerializedName("PICTURE2")
        var pICTURE2: String,
        @SerializedName("PICTURE3")
        var pICTURE3: String,
        @SerializedName("PICTURE4")
        var pICTURE4: String,
        @SerializedName("PICTURE5")
        var pICTURE5: String,
        @SerializedName("PRO_DETAILS_PATH")
        var pRODETAILSPATH: String,
        @SerializedName("PRODUCT_BARCODE")
        var pRODUCTBARCODE: String,
        @SerializedName("PRODUCT_CD")
        var pRODUCTCD: String,
        @SerializedName("PRODUCT_JC")
        var pRODUCTJC: String,
        @SerializedName("PRODUCT_JJ")
        var pRODUCTJJ: String,
        @SerializedName("PRODUCT_LABEL")
        var pRODUCTLABEL: String,
        @SerializedName("PRODUCT_MS")
        var pRODUCTMS: String,
        @SerializedName("BOOK_DESC")
        var bOOKDESC: String,
        @SerializedName("PRODUCT_NAME")
        var pRODUCTNAME: String,
        @SerializedName("PRODUCT_ORIG_PRICE")
        var pRODUCTORIGPRICE: String,
        @SerializedName("PRODUCT_PP")
        var pRODUCTPP: String,
        @SerializedName("PRODUCT_RETAIL_PRICE")
        var pRODUCTRETAILPRICE: String,
        @SerializedName("PROIMAGE1")
        var pROIMAGE1: String,
        @SerializedName("PROIMAGE2")
        var pROIMAGE2: String,
        @SerializedName("PROIMAGE3")
        var pROIMAGE3: String,
        @SerializedName("PROIMAGE4")
        var pROIMAGE4: String,
        @SerializedName("PROIMAGE5")
        var pROIMAGE5: String,
        @SerializedName("QRCODEURL")
        var qRCODEURL: String,
        @SerializedName("STORE_ID")
        var sTOREID: String,
        @SerializedName("SXJZT")
        var sXJZT: String,
        @SerializedName("XGSL")
        var xGSL: String,
        @SerializedName("XS_ACT_STATE")
        var xSACTSTATE: String,
        @SerializedName("XS_ACT_SUB_ID")
        var xSACT_SUB_ID: String,
        @SerializedName("XS_ACT_STOCK")
        var xSACTSTock: String,
        @SerializedName("INTERVAL_START")
        var INTERVAL_START: String,
        @SerializedName("INTERVAL_END")
        var INTERVAL_END: String,

        @SerializedName("PURCHASE_STOCK")
        var pURCHASE_STOCK: String,

        @SerializedName("DH_STATE")
        var dH_STATE: String
    ) {
        // Each object in the MJ_ACTS array becomes one of these, and the same null rule applies to
        // its three fields.
        data class MJACTS(
            @SerializedName("JM_AMT")
            var jMAMT: String,
            @SerializedName("MJ_ACT_SUB_ID")
            var mJACTSUBID: String,
            @SerializedName("MJ_AMT")
            var mJAMT: String
        )
    }
}
