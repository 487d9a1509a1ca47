/*
 * Gson turns a product-list JSON response into these nested data classes, matching each JSON key
 * to a property through @SerializedName. The outer class holds a status code, a message and an
 * RSPDATA payload. The payload holds an integer page count and a list of PROLIST entries. Each
 * entry carries one product's fields as text.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Both RSPCOD and RSPMSG stay plain strings, so nothing here checks them. Callers must compare
 * them before trusting RSPDATA.
 */
data class ProductListBean(
        @SerializedName("RSPCOD")
        var rSPCOD: String,
        @SerializedName("RSPDATA")
        var rSPDATA: RSPDATA,
        @SerializedName("RSPMSG")
        var rSPMSG: String
) {
    /**
     * ALLPAGENUM is the only Int in the whole tree, so Gson must find a number there. Each PROLIST
     * element becomes one entry below.
     */
    data class RSPDATA(
            @SerializedName("ALLPAGENUM")
            var ALLPAGENUM: Int,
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
                @SerializedName("CLFS")
                var cLFS: List<List<String>>,
                @SerializedName("PRODUCT_JJ")
                var pRODUCTJJ: String,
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
                @SerializedName("PRODUCT_ACTIVITY_PRICE")
                var productActivityPrice: String,
                @SerializedName("BOOK_DESC")
                var bOOKDESC: String,
                @SerializedName("XGSL")
                var xGSL: String,
                @SerializedName("XS_ACT_STATE")
                var xS_ACT_STATE: String,
                @SerializedName("XS_ACT_STOCK")
                var xS_ACT_STOCK: String,
                @SerializedName("PURCHASE_STOCK")
                var pURCHASE_STOCK: String,
                @SerializedName("DH_STATE")
                var dH_STATE: String,
                var seleClfs: String = ""   //用户选中的属性
        )
    }
}
