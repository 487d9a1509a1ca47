/*
 * Describes, as Gson-mapped Kotlin data classes, a JSON response made of a status code, a message
 * and a data block, where the data block carries an image and theme string plus a list of tag
 * entries that each hold their own list of products. Gson fills the tree top-down by matching each
 * @SerializedName key to its field, so a key renamed in the JSON must be changed in the
 * annotation, not in the property name. All properties are var, so decoded objects can be edited
 * in place after parsing.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Top-level wrapper: RSPCOD and RSPMSG stay raw strings, while RSPDATA is decoded into the nested
 * class of the same name.
 */
data class ActiveTypeBean(

    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String


){

    /**
     * Payload of the response; LIST maps to a JSON array whose elements each become one LIST
     * object, kept in array order.
     */
    data class RSPDATA(
        @SerializedName("ACT_IMAGE")
        var ACTIMAGE: String,
        @SerializedName("ACT_THEME")
        var ACTTHEME: String,
        @SerializedName("LIST")
        var lIST: List<LIST>
    ) {
        /**
         * One tag entry with its own product list; its sort value, status and creation time are
         * kept as strings, so any ordering by ACTTAG_SORT must parse the value first, since string
         * comparison puts "10" before "9".
         */
        data class LIST(
            @SerializedName("ACT_STATUS")
            var aCTSTATUS: String,
            @SerializedName("ACT_SUB_ID")
            var aCTSUBID: String,
            @SerializedName("ACTTAG_ID")
            var aCTTAGID: String,
            @SerializedName("ACTTAG_NAME")
            var aCTTAGNAME: String,
            @SerializedName("ACTTAG_SORT")
            var aCTTAGSORT: String,
            @SerializedName("CREATE_TIME")
            var cREATETIME: String,
            @SerializedName("IS_DEL")
            var iSDEL: String,
            @SerializedName("ORG_ID")
            var oRGID: String,
            @SerializedName("PRODUCTLIST")
            var pRODUCTLIST: List<PRODUCTLIST>,
            @SerializedName("STORE_ID")
            var sTOREID: String
        ) {
            /**
             * One product. Apart from DISCOUNT, the only Double, every scalar field is a String,
             * so prices such as PRODUCT_ACTIVITY_PRICE or PRODUCT_RETAIL_PRICE need parsing before
             * any arithmetic. CLFS holds a JSON array of arrays of strings. seleClfs has no
             * annotation, so Gson matches it by its own property name.
             */
            data class PRODUCTLIST(
                @SerializedName("CART_PRO_NUM")
                var cARTPRONUM: String,
                @SerializedName("CATEGORY_ID")
                var cATEGORYID: String,
                @SerializedName("CCWD")
                var cCWD: String,
                @SerializedName("CLFS")
                var CLFS: List<List<String>>,
                @SerializedName("CPZL")
                var cPZL: String,
                @SerializedName("CWBH")
                var cWBH: String,
                @SerializedName("PRODUCT_ACTIVITY_PRICE")
                var productActivityPrice: String,
                @SerializedName("DETALURL")
                var dETALURL: String,
                @SerializedName("DISCOUNT")
                var dISCOUNT: Double,
                @SerializedName("PRODUCT_ACTIVELABEL_IMAGE")
                var productactivelabelimage: String,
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
                @SerializedName("PRODUCT_ACTIVELABEL")
                var pRODUCTACTIVELABEL: String,
                @SerializedName("PRODUCT_BARCODE")
                var PRODUCTBARCODE: String,
                @SerializedName("PRODUCT_CD")
                var pRODUCTCD: String,
                @SerializedName("PRODUCT_JC")
                var pRODUCTJC: String,
                @SerializedName("PRODUCT_JJ")
                var PRODUCTJJ: String,
                @SerializedName("PRODUCT_LABEL")
                var PRODUCTLABEL: String,
                @SerializedName("PRODUCT_MS")
                var pRODUCTMS: String,
                @SerializedName("PRODUCT_NAME")
                var PRODUCTNAME: String,
                @SerializedName("PRODUCT_ORIG_PRICE")
                var PRODUCTORIGPRICE: String,
                @SerializedName("PRODUCT_PP")
                var pRODUCTPP: String,
                @SerializedName("PRODUCT_RETAIL_PRICE")
                var PRODUCTRETAILPRICE: String,
                @SerializedName("BOOK_DESC")
                var BOOKDESC: String,
                @SerializedName("PROIMAGE")
                var PROIMAGE: String,
                @SerializedName("QRCODEURL")
                var qRCODEURL: String,
                @SerializedName("STORE_ID")
                var sTOREID: String,
                @SerializedName("XS_ACT_STOCK")
                var XS_ACT_STOCK: String,

                @SerializedName("SXJZT")
                var sXJZT: String,
                @SerializedName("XGSL")
                var xgsl: String,
                @SerializedName("PURCHASE_STOCK")
                var PURCHASE_STOCK: String,
                @SerializedName("DH_STATE")
                var DH_STATE: String,
                @SerializedName("XS_ACT_STATE")
                var xsactstate: String,
                var seleClfs:String = ""


            )
        }

    }
}
