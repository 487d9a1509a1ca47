/*
 * Defines the shape of a JSON response holding a store activity and its products, so Gson can turn
 * a response body into objects. The outer bean wraps one RSPDATA, which carries activity and
 * paging fields plus a list of LIST product entries. Each @SerializedName ties a property to its
 * upper-case JSON key, so the Kotlin names can be changed without changing parsing. All properties
 * are var, so callers can edit parsed objects in place.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Holds only the RSPDATA object. The types are non-null, but Gson sets fields by reflection and
 * does not enforce Kotlin nullability, so a missing key can still leave null here.
 */
data class ShopkeerRecommendBean(
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA
) {
    /**
     * Holds activity-level data plus the page count and product list. ALLPAGENUM is typed Int, so
     * its JSON value must be readable as a whole number, while the other scalar fields here are
     * kept as strings.
     */
    data class RSPDATA(
        @SerializedName("ACT_IMAGE")
        var aCTIMAGE: String,
        @SerializedName("ACT_STATUS")
        var aCTSTATUS: String,
        @SerializedName("ACT_SUB_ID")
        var aCTSUBID: String,
        @SerializedName("ACTTAG_ID")
        var aCTTAGID: String,
        @SerializedName("ALLPAGENUM")
        var ALLPAGENUM: Int,
        @SerializedName("CREATE_TIME")
        var cREATETIME: String,
        @SerializedName("IS_DEL")
        var iSDEL: String,
        @SerializedName("LIST")
        var lIST: List<LIST>,
        @SerializedName("ORG_ID")
        var oRGID: String,
        @SerializedName("STORE_ID")
        var sTOREID: String
    ) {
        data class LIST(
            @SerializedName("CART_PRO_NUM")
            var cARTPRONUM: String,
            @SerializedName("CATEGORY_ID")
            var cATEGORYID: String,
            @SerializedName("CCWD")
            var cCWD: String,
            @SerializedName("PRODUCT_ACTIVITY_PRICE")
            var productActivityPrice: String,
            @SerializedName("CLFS")
            var cLFS: List<List<String>>,
            @SerializedName("CPZL")
            var cPZL: String,
            @SerializedName("CWBH")
            var cWBH: String,
            @SerializedName("DETALURL")
            var dETALURL: String,
            @SerializedName("PRODUCT_ACTIVELABEL_IMAGE")
            var pRODUCTACTIVELABELIMAGE: String,
            @SerializedName("DISCOUNT")
            var dISCOUNT: Double,
            @SerializedName("ISDEL")
            var iSDEL: String,
            @SerializedName("ISSEARCH")
            var iSSEARCH: String,
            @SerializedName("ORG_ID")
            var oRGID: String,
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
            @SerializedName("PRODUCT_NAME")
            var pRODUCTNAME: String,
            @SerializedName("PRODUCT_ORIG_PRICE")
            var pRODUCTORIGPRICE: String,
            @SerializedName("PRODUCT_PP")
            var pRODUCTPP: String,
            @SerializedName("PRODUCT_RETAIL_PRICE")
            var pRODUCTRETAILPRICE: String,
            @SerializedName("PROIMAGE")
            var pROIMAGE: String,
            @SerializedName("QRCODEURL")
            var qRCODEURL: String,
            @SerializedName("STORE_ID")
            var sTOREID: String,
            @SerializedName("SXJZT")
            var sXJZT: String,
            @SerializedName("XGSL")
            var xGSL: String,
            @SerializedName("XS_ACT_STOCK")
            var xS_ACT_STOCK: String,
            @SerializedName("XS_ACT_STATE")
            var xSACTSTATE: String,

            @SerializedName("BOOK_DESC")
            var bOOKDESC: String,
            @SerializedName("PURCHASE_STOCK")
            var pURCHASE_STOCK: String,
            @SerializedName("DH_STATE")
            var dH_STATE: String,
            var seleClfs: String = "",
        )
    }
}
