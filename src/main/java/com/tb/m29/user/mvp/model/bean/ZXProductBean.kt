/*
 * Holds the parsed reply of a product-list request as nested data classes that Gson fills by
 * matching each @SerializedName key to a JSON field. The outer object carries the reply's code and
 * message next to an RSPDATA payload. That payload pairs a page count with a list of PROLIST
 * product records. Every property is a var, so parsed values can be changed after deserialization.
 */
package com.tb.m29.user.mvp.model.bean

import com.google.gson.annotations.SerializedName

/**
 * The reply's code and message are kept as raw strings beside the payload, and nothing here checks
 * them. Gson fills these from the keys RSPCOD and RSPMSG, while the Kotlin names only change the
 * first letter's case.
 */
data class ZXProductBean(
        @SerializedName("RSPCOD")
        var rSPCOD: String,
        @SerializedName("RSPDATA")
        var rSPDATA: RSPDATA,
        @SerializedName("RSPMSG")
        var rSPMSG: String
) {
    /**
     * ALLPAGENUM is read as an Int, so its JSON value must be numeric. PROLIST is a MutableList,
     * which lets entries be added, removed or replaced in place without building a new RSPDATA.
     */
    data class RSPDATA(
            @SerializedName("ALLPAGENUM")
            var aLLPAGENUM: Int,
            @SerializedName("PROLIST")
            var pROLIST: MutableList<PROLIST>
    ) {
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
                @SerializedName("COUPON_ID")
                var cOUPONID: String,
                //规格属性
                var seleClfs:String = ""
                 ){

        }
    }
}
