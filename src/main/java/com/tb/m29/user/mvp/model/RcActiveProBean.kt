/*
 * Describes, for Gson, a JSON reply carrying activities and their products: an outer envelope with
 * a code and a message, a data object holding the list, and activity entries that each nest their
 * own product list. Every scalar, including times, prices, counts and flags, is read as a String,
 * so callers must parse numbers and dates themselves. Each property's JSON key comes from its
 * @SerializedName, so a Kotlin property can be renamed without changing the keys it reads, as long
 * as its annotation stays.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Top-level reply. Every property is a var, so a parsed reply can be changed in place after Gson
 * has filled it.
 */
data class RcActiveProBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * Holds the payload under the key LIST. The nested class is also named LIST, which is why the
     * property's type reads List<LIST>.
     */
    data class RSPDATA(
        @SerializedName("LIST")
        var lIST: List<LIST>
    ) {
        /**
         * One activity entry. Its sort value, status and start and end times arrive as strings, so
         * sorting by ACT_SORT or comparing times needs explicit conversion; a plain string sort
         * would put "10" before "9".
         */
        data class LIST(
            @SerializedName("ACT_ENDTIME")
            var aCTENDTIME: String,
            @SerializedName("ACT_GROUP")
            var aCTGROUP: String,
            @SerializedName("ACT_ID")
            var aCTID: String,
            @SerializedName("ACT_IMAGE")
            var aCTIMAGE: String,
            @SerializedName("ACT_SORT")
            var aCTSORT: String,
            @SerializedName("ACT_STARTTIME")
            var aCTSTARTTIME: String,
            @SerializedName("ACT_STATUS")
            var aCTSTATUS: String,
            @SerializedName("ACT_SUB_ID")
            var aCTSUBID: String,
            @SerializedName("COVER_IMAGE")
            var COVERIMAGE: String,
            @SerializedName("CREATE_TIME")
            var cREATETIME: String,
            @SerializedName("INSIDE_THEME")
            var iNSIDETHEME: String,
            @SerializedName("IS_DEL")
            var iSDEL: String,
            @SerializedName("ORG_ID")
            var oRGID: String,
            @SerializedName("PRODUCTLIST")
            var pRODUCTLIST: List<PRODUCTLIST>,
            @SerializedName("STORE_ID")
            var sTOREID: String
        ) {
            data class PRODUCTLIST(
                @SerializedName("ACT_SUB_ID")
                var aCTSUBID: String,
                @SerializedName("ACTTAG_ID")
                var aCTTAGID: String,
                @SerializedName("IS_DEL")
                var iSDEL: String,
                @SerializedName("LIMIT_COUNT")
                var lIMITCOUNT: String,
                @SerializedName("ORG_ID")
                var oRGID: String,
                @SerializedName("PICTURE1")
                var pICTURE1: String,
                @SerializedName("PRODUCT_BARCODE")
                var PRODUCTBARCODE: String,
                @SerializedName("PRODUCT_JJ")
                var PRODUCTJJ: String,
                @SerializedName("PRODUCT_LABEL")
                var PRODUCTLABEL: String,
                @SerializedName("PRODUCT_NAME")
                var PRODUCTNAME: String,
                @SerializedName("XS_ACT_STATE")
                var XS_ACT_STATE: String,
                @SerializedName("PRODUCT_ORIG_PRICE")
                var PRODUCTORIGPRICE: String,
                @SerializedName("PRODUCT_ACTIVELABEL_IMAGE")
                var PRODUCTACTIVELABELIMAGE: String,
                @SerializedName("PRODUCT_PP")
                var pRODUCTPP: String,
                @SerializedName("PRODUCT_RETAIL_PRICE")
                var PRODUCTRETAILPRICE: String,
                @SerializedName("STORE_ID")
                var sTOREID: String,
                @SerializedName("PROIMAGE")
                var PROIMAGE: String,
                @SerializedName("CART_PRO_NUM")
                var CARTPRONUM: String,
                @SerializedName("BOOK_DESC")
                var BOOKDESC: String,
                @SerializedName("PRODUCT_ACTIVITY_PRICE")
                var productActivityPrice: String,
                @SerializedName("CLFS")
                var CLFS: List<List<String>>,
                @SerializedName("XS_ACT_STOCK")
                var XS_ACT_STOCK: String,
                @SerializedName("XGSL")
                var XGSL: String,
                @SerializedName("PURCHASE_STOCK")
                var PURCHASE_STOCK: String,
                @SerializedName("DH_STATE")
                var DH_STATE: String,

                var seleClfs:String=""
            )
        }
    }
}
