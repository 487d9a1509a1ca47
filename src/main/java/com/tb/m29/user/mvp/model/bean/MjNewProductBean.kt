/*
 * Maps one JSON response about an activity and its products into Kotlin objects through Gson,
 * which matches each property to the key named in its @SerializedName annotation rather than to
 * the property name. The outer object carries a status code and message next to a payload. The
 * payload holds activity fields, a page count and two lists: MJACTS entries and PROLIST product
 * records.
 */
package com.tb.m29.user.mvp.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Top-level response. Only RSPDATA is a nested object here; RSPCOD and RSPMSG are read as plain
 * strings, so any check on the code is a string comparison.
 */
data class MjNewProductBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * Activity payload. ALLPAGENUM is the one Int at this level, so the JSON value must be
     * numeric. MJ_ACTS and PROLIST are arrays that become lists in the order they appear in the
     * JSON.
     */
    data class RSPDATA(
        @SerializedName("ACT_DESC")
        var ACTDESC: String,
        @SerializedName("ACT_END_DATE")
        var aCTENDDATE: String,
        @SerializedName("ACT_NAME")
        var ACTNAME: String,
        @SerializedName("ACT_START_DATE")
        var aCTSTARTDATE: String,
        @SerializedName("ALLPAGENUM")
        var ALLPAGENUM: Int,
        @SerializedName("MJ_ACTS")
        var mJACTS: List<MJACTS>,
        @SerializedName("MJ_TYPE")
        var mJTYPE: String,
        @SerializedName("PROLIST")
        var pROLIST: List<PROLIST>
    ) {
        /**
         * One MJ_ACTS entry. All five fields are typed as String, so any values from it that need
         * arithmetic must be parsed first.
         */
        data class MJACTS(
            @SerializedName("ACT_MJ_ID")
            var aCTMJID: String,
            @SerializedName("MJ_COUPON_ID")
            var mJCOUPONID: String,
            @SerializedName("MJ_ME")
            var MJME: String,
            @SerializedName("MJ_TIME_ID")
            var mJTIMEID: String,
            @SerializedName("MJ_YH")
            var MJYH: String
        )

        data class PROLIST(
            @SerializedName("CART_PRO_NUM")
            var cARTPRONUM: String,
            @SerializedName("CATEGORY_ID")
            var cATEGORYID: String,
            @SerializedName("CCWD")
            var cCWD: String,
            @SerializedName("PRODUCT_ACTIVELABEL_IMAGE")
            var pRODUCTACTIVELABELIMAGE: String,
            @SerializedName("CLFS")
            var cLFS: List<List<String>>,
            @SerializedName("CPZL")
            var cPZL: String,
            @SerializedName("CWBH")
            var cWBH: String,
            @SerializedName("PRODUCT_RETAIL_PRICE")
            var pRODUCTRETAILPRICE: String,
            @SerializedName("DETALURL")
            var dETALURL: String,
            @SerializedName("DISCOUNT")
            var dISCOUNT: Double,
            @SerializedName("BOOK_DESC")
            var bOOKDESC: String,
            @SerializedName("ISDEL")
            var iSDEL: String,
            @SerializedName("ISSEARCH")
            var iSSEARCH: String,
            @SerializedName("ORG_ID")
            var oRGID: String,
            @SerializedName("PICTURE1")
            var pICTURE1: String,
            @SerializedName("XS_ACT_STATE")
            var xS_ACT_STATE: String,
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
            @SerializedName("PRODUCT_ACTIVITY_PRICE")
            var productActivityPrice: String,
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
            @SerializedName("PURCHASE_STOCK")
         var pURCHASE_STOCK: String,
        @SerializedName("DH_STATE")
        var dH_STATE: String,
            var seleClfs:String=""

        )
    }
}
