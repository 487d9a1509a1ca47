/*
 * Describes, for Gson, the JSON reply that carries a product list: an outer envelope with a code,
 * a message and a data object, whose PROLIST array holds one record per product. Gson matches each
 * property to the upper-case key in its SerializedName annotation, so the Kotlin property names
 * never need to equal the JSON keys.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * These classes have no no-argument constructor, so Gson builds them without running a
 * constructor; a key missing from the JSON then leaves its property null despite the non-null
 * String type.
 */
data class TypeProductBean(
        @SerializedName("RSPCOD")
        var rSPCOD: String,
        @SerializedName("RSPDATA")
        var rSPDATA: RSPDATA,
        @SerializedName("RSPMSG")
        var rSPMSG: String
) {
    /**
     * An empty PROLIST array in the JSON yields an empty list here.
     */
    data class RSPDATA(
            @SerializedName("PROLIST")
            var pROLIST: List<PROLIST>
    ) {
        /**
         * Every field, including those keyed as prices, is kept as the text sent, so arithmetic on
         * them needs parsing first.
         */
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
                @SerializedName("PRODUCT_CD")
                var pRODUCTCD: String,
                @SerializedName("PRODUCT_JJ")
                var pRODUCTJJ: String,
                @SerializedName("PRODUCT_MS")
                var pRODUCTMS: String,
                @SerializedName("PRODUCT_NAME")
                var pRODUCTNAME: String,
                @SerializedName("PRODUCT_LABEL")
                var pRODUCTLabel: String,
                @SerializedName("PRODUCT_ORIG_PRICE")
                var pRODUCTORIGPRICE: String,
                @SerializedName("PRODUCT_PP")
                var pRODUCTPP: String,
                @SerializedName("PRODUCT_RETAIL_PRICE")
                var pRODUCTRETAILPRICE: String,
                @SerializedName("PROIMAGE")
                var pROIMAGE: String,
                @SerializedName("XGSL")
                var xGSL: String
        )
    }
}
