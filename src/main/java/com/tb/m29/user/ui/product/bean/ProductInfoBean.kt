/*
 * Maps a product detail JSON response onto nested Kotlin data classes for Gson. The outer object
 * holds a response code, a message and one RSPDATA payload, and RSPDATA in turn holds a list of
 * MJACTS entries. Gson binds each property to its upper-case JSON key through @SerializedName, so
 * a Kotlin property can be renamed freely, but changing an annotation string breaks that field's
 * mapping. There are no methods or shared state, and every property is a var, so any of them can
 * be reassigned after parsing.
 */
package com.tb.m29.user.ui.product.bean

import com.google.gson.annotations.SerializedName


/**
 * Top-level envelope: the RSPCOD and RSPMSG strings sit at the same JSON level as the RSPDATA
 * object.
 */
data class ProductInfoBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rspdata: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    data class RSPDATA(
        @SerializedName("CART_PRO_NUM")
        var cartpronum: String,
        @SerializedName("CATEGORY_ID")
        var categoryid: String,
        @SerializedName("CCWD")
        var ccwd: String,
        @SerializedName("CLFS")
        var clfs: List<List<String>>,
        @SerializedName("CPZL")
        var cpzl: String,
        @SerializedName("CWBH")
        var cWBH: String,
        @SerializedName("DETALURL")
        var dETALURL: String,
        @SerializedName("ISDEL")
        var iSDEL: String,
        @SerializedName("ISSEARCH")
        var iSSEARCH: String,
        @SerializedName("MJ_ACTS")
        var mjacts: MutableList<MJACTS>,
        @SerializedName("MJ_ACT_STATE")
        var mjactstate: String,
        @SerializedName("ORG_ID")
        var oRGID: String,
        @SerializedName("PRODUCT_ACTIVELABEL_IMAGE")
        var product_ACTIVELABEL_IMAGE: String,
        @SerializedName("PRODUCT_ACTIVITY_PRICE")
        var product_activity_price: String,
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
        var prodetailspath: String,
        @SerializedName("PRODUCT_BARCODE")
        var productBarcode: String,
        @SerializedName("PRODUCT_CD")
        var productcd: String,
        @SerializedName("PRODUCT_JC")
        var pRODUCTJC: String,
        @SerializedName("PRODUCT_JJ")
        var productjj: String,
        @SerializedName("PRODUCT_LABEL")
        var productlabel: String,
        @SerializedName("PRODUCT_MS")
        var pRODUCTMS: String,
        @SerializedName("BOOK_DESC")
        var bookdesc: String,
        @SerializedName("PRODUCT_NAME")
        var productname: String,
        @SerializedName("PRODUCT_ORIG_PRICE")
        var productorigprice: String,
        @SerializedName("PRODUCT_PP")
        var pRODUCTPP: String,
        @SerializedName("PRODUCT_RETAIL_PRICE")
        var productretailprice: String,
        @SerializedName("PROIMAGE1")
        var proimage1: String,
        @SerializedName("PROIMAGE2")
        var proimage2: String,
        @SerializedName("PROIMAGE3")
        var proimage3: String,
        @SerializedName("PROIMAGE4")
        var proimage4: String,
        @SerializedName("PROIMAGE5")
        var proimage5: String,
        @SerializedName("QRCODEURL")
        var qRCODEURL: String,
        @SerializedName("STORE_ID")
        var sTOREID: String,
        @SerializedName("SXJZT")
        var sXJZT: String,
        @SerializedName("XGSL")
        var xgsl: String,
        @SerializedName("XS_ACT_STATE")
        var xsactstate: String,
        @SerializedName("XS_ACT_SUB_ID")
        var xsactsubid: String,
        @SerializedName("XS_ACT_STOCK")
        var getxsactstock: String,
        @SerializedName("INTERVAL_START")
        var interval_start: String,
        @SerializedName("INTERVAL_END")
        var interval_end: String,

        @SerializedName("PURCHASE_STOCK")
        var purchase_stock: String,

        @SerializedName("DH_STATE")
        var dh_STATE: String
    ) {
        // One element of the MJ_ACTS array, with three string fields bound by key like the rest.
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
