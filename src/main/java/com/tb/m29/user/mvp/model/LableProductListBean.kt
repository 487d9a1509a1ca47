/*
 * Models a JSON response for a product list so Gson can map it into Kotlin objects. The outer
 * class holds a status code, a message and a data block. The data block nests an Int page count
 * and a list of product entries. Each property takes its value from the JSON key named in its
 * SerializedName annotation, so the Kotlin names can differ from the keys.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * All three properties are declared var and are non-null Kotlin types, so code can reassign them
 * after parsing.
 */
data class LableProductListBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * aLLPAGENUM is read as an Int. lIST holds the product entries, each mapped by the nested LIST
     * class.
     */
    data class RSPDATA(
        @SerializedName("ALLPAGENUM")
        var aLLPAGENUM: Int,
        @SerializedName("LIST")
        var lIST: List<LIST>
    ) {
        /**
         * Most values are kept as strings, including prices. DISCOUNT is a Double, and cLFS is an
         * array of string arrays. seleClfs has no SerializedName, so Gson matches it by its own
         * name. Its empty-string default is used when the class is built from Kotlin code.
         */
        data class LIST (
            @SerializedName("BOOK_DATE")
            var bOOKDATE: String,
            @SerializedName("BOOK_DESC")
            var bOOKDESC: String,
            @SerializedName("BOOK_TIME")
            var bOOKTIME: String,
            @SerializedName("CART_PRO_NUM")
            var CARTPRONUM: String,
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
            @SerializedName("DISCOUNT")
            var dISCOUNT: Double,
            @SerializedName("ORG_ID")
            var oRGID: String,
            @SerializedName("PRODUCT_ACTIVITY_PRICE")
            var pRODUCTACTIVITYPRICE: String,
            @SerializedName("PRODUCT_BARCODE")
            var PRODUCTBARCODE: String,
            @SerializedName("PRODUCT_CD")
            var pRODUCTCD: String,
            @SerializedName("PRODUCT_JJ")
            var pRODUCTJJ: String,
            @SerializedName("PRODUCT_LABEL")
            var pRODUCTLABEL: String,
            @SerializedName("PRODUCT_NAME")
            var pRODUCTNAME: String,
            @SerializedName("PRODUCT_ORIG_PRICE")
            var pRODUCTORIGPRICE: String,
            @SerializedName("PRODUCT_PP")
            var pRODUCTPP: String,
            @SerializedName("PRODUCT_RETAIL_PRICE")
            var pRODUCTRETAILPRICE: String,
            @SerializedName("PRODUCT_ACTIVELABEL_IMAGE")
            var pRODUCTACTIVELABELIMAGE: String,
            @SerializedName("PROIMAGE")
            var pROIMAGE: String,
            @SerializedName("STORE_ID")
            var sTOREID: String,
            @SerializedName("SXJZT")
            var sXJZT: String,
            @SerializedName("XGSL")
            var xGSL: String,
            @SerializedName("XS_ACT_STATE")
            var xSACTSTATE: String,
            @SerializedName("XS_ACT_STOCK")
            var xS_ACT_STOCK: String,
            @SerializedName("PURCHASE_STOCK")
            var pURCHASE_STOCK: String,
            @SerializedName("DH_STATE")
            var DH_STATE: String,
            var seleClfs :String =""  // 选中的 cfls
        )
    }
}
