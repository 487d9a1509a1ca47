/*
 * Gson maps a JSON response onto these nested data classes. The outer object holds a code, a
 * message and a data object, whose list holds one entry per product. Gson matches each field to
 * its SerializedName key rather than to the Kotlin property name, so renaming a property keeps the
 * mapping, while changing a key breaks it.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection, so a key missing from the JSON can leave a field null
 * despite its non-null type.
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
        /**
         * Prices, counts and stock arrive as strings and must be parsed by callers. seleClfs has
         * no annotation, so Gson reads it under its own name. Because this class has no no-arg
         * constructor, its "" default is not applied and the field can be null.
         */
        data class PROLIST(
            @SerializedName("CART_PRO_NUM")
            var CARTPRONUM: String,
            @SerializedName("CATEGORY_ID")
            var cATEGORYID: String,
            @SerializedName("CCWD")
            var cCWD: String,
            @SerializedName("CPZL")
            var cPZL: String,
            @SerializedName("PRODUCT_ACTIVELABEL")
            var pRODUCTACTIVELABEL: String,
            @SerializedName("PRODUCT_ACTIVELABEL_IMAGE")
            var PRODUCTACTIVELABELIMAGE: String,
            @SerializedName("PRODUCT_BARCODE")
            var PRODUCTBARCODE: String,
            @SerializedName("PRODUCT_LABEL")
            var PRODUCTLabel: String,
            @SerializedName("PRODUCT_CD")
            var pRODUCTCD: String,
            @SerializedName("BOOK_DESC")
            var BOOKDESC:String,
            @SerializedName("PRODUCT_JJ")
            var PRODUCTJJ:String,
            @SerializedName("PRODUCT_MS")
            var pRODUCTMS:String,
            @SerializedName("CLFS")
            var CLFS: List<List<String>>,
            @SerializedName("PRODUCT_NAME")
            var PRODUCTNAME: String,
            @SerializedName("PRODUCT_ORIG_PRICE")
            var PRODUCTORIGPRICE: String,
            @SerializedName("PRODUCT_PP")
            var pRODUCTPP: String,
            @SerializedName("PRODUCT_ACTIVITY_PRICE")
            var productActivityPrice: String,
            @SerializedName("XS_ACT_STATE")
            var XS_ACT_STATE: String,
            @SerializedName("PRODUCT_RETAIL_PRICE")
            var PRODUCTRETAILPRICE: String,
            @SerializedName("PROIMAGE")
            var PROIMAGE: String,
            @SerializedName("XS_ACT_STOCK")
            var XS_ACT_STOCK: String,
            @SerializedName("XGSL")
            var XGSL: String,
            var seleClfs:String="",
        )
    }
}
