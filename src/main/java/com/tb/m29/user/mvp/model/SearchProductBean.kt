/*
 * Describes the shape of a search response so Gson can turn its JSON into objects. The outer bean
 * holds a status code, a message and a data block, and the data block splits into groups of tags
 * and a page of products. Each @SerializedName ties a Kotlin property to its exact upper-case JSON
 * key, so property names can differ from the keys. The tag and product types each carry one
 * property with no annotation, which Gson matches by its own name.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Top-level response; the code and message are plain strings with no parsing or checks in this
 * class.
 */
data class SearchProductBean(
        @SerializedName("RSPCOD")
        var rSPCOD: String,
        @SerializedName("RSPDATA")
        var rSPDATA: RSPDATA,
        @SerializedName("RSPMSG")
        var rSPMSG: String
) {
    /**
     * Pairs the tag groups read from "List" with the product page under "PRO_DATA". The key "List"
     * differs in case from the "LIST" keys nested inside, and Gson matches keys case-sensitively.
     */
    data class RSPDATA(
            @SerializedName("List")
            var list: List<TagGroup>,
            @SerializedName("PRO_DATA")
            var pRODATA: PRODATA
    ) {
        data class TagGroup(
                @SerializedName("LIST")
                var lIST: List<LIST>,
                @SerializedName("TITLE")
                var tITLE: String
        ) {
            /**
             * Inside TagGroup the name LIST resolves to this nested class, a different type from
             * PRODATA.LIST. The select property is filled from JSON only if the JSON has a
             * "select" key; its default of false applies when the constructor runs.
             */
            data class LIST(
                    @SerializedName("TAG_ID")
                    var TAGID: String,
                    @SerializedName("TAG_NAME")
                    var TAGNAME: String,
                    @SerializedName("TAG_TYPE")
                    var TAGTYPE: String,
                    var select: Boolean = false
            )
        }

        /**
         * ALLPAGENUM is an Int, unlike the string fields elsewhere, while lIST holds one page of
         * products.
         */
        data class PRODATA(
                @SerializedName("ALLPAGENUM")
                var ALLPAGENUM: Int,
                @SerializedName("LIST")
                var lIST: List<LIST>
        ) {
            /**
             * Prices, stock and counts are all kept as strings, so any arithmetic needs parsing
             * first. cLFS is a list of string lists, for example [["a","b"],["c"]]. Like select
             * above, seleClfs has no annotation and defaults to an empty string when built through
             * the constructor.
             */
            data class LIST(
                    @SerializedName("CATEGORY_ID")
                    var cATEGORYID: String,
                    @SerializedName("CCWD")
                    var cCWD: String,
                    @SerializedName("PICTURE1")
                    var pICTURE1: String,
                    @SerializedName("PRODUCT_BARCODE")
                    var pRODUCTBARCODE: String,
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
                    @SerializedName("CART_PRO_NUM")
                    var cARTPRONUM: String,
                    @SerializedName("CLFS")
                    var cLFS: List<List<String>>,
                    @SerializedName("PRODUCT_RETAIL_PRICE")
                    var pRODUCTRETAILPRICE: String,
                    @SerializedName("REBATE_SORT")
                    var rEBATESORT: String,
                    @SerializedName("XGSL")
                    var xGSL: String,
                    @SerializedName("XS_ACT_STOCK")
                    var xS_ACT_STOCK: String,
                    @SerializedName("STORE_ID")
                    var sTOREID: String,
                    @SerializedName("BOOK_DESC")
                    var bOOKDESC: String,
                    @SerializedName("PRODUCT_ACTIVITY_PRICE")
                    var productActivityPrice: String,
                    @SerializedName("PROIMAGE")
                    var pROIMAGE: String,
                    @SerializedName("XS_ACT_STATE")
                    var xS_ACT_STATE: String,
                    @SerializedName("PRODUCT_ACTIVELABEL_IMAGE")
                    var pRODUCTACTIVELABELIMAGE: String,
                    @SerializedName("PURCHASE_STOCK")
                    var pURCHASE_STOCK : String,

                    @SerializedName("DH_STATE")
                    var dH_STATE : String,
                   var seleClfs :String = ""
            )
        }
    }
}
