/*
 * Describes the JSON that Gson binds for a timed activity response. A status code and a message
 * wrap one payload, and that payload holds an image and a theme beside a list of entries, each
 * with its own list of products. Parsing goes from the outer class down through the nested data
 * classes. Every scalar arrives as a String, so callers must convert prices, counts and times
 * themselves. Each property is a var, so the bound objects can be changed after parsing.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

data class ActiveTimeKillBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * This class is nested, so code outside refers to it as ActiveTimeKillBean.RSPDATA. lIST keeps
     * the order of the JSON array, and an empty array gives an empty list.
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
         * This is one entry of the activity list, and its products come in pRODUCTLIST. HHMM and
         * TIME stay as the raw strings found in the JSON.
         */
        data class LIST(
            @SerializedName("ACT_STATUS")
            var aCTSTATUS: String,
            @SerializedName("ACT_SUB_ID")
            var actsubid: String,
            @SerializedName("ACTTAG_ID")
            var aCTTAGID: String,
            @SerializedName("ACTTAG_NAME")
            var aCTTAGNAME: String,
            @SerializedName("ACTTAG_SORT")
            var aCTTAGSORT: String,
            @SerializedName("CREATE_TIME")
            var cREATETIME: String,
            @SerializedName("FILE_URL")
            var fILEURL: String,
            @SerializedName("HHMM")
            var hHMM: String,
            @SerializedName("IS_DEL")
            var iSDEL: String,
            @SerializedName("ORG_ID")
            var oRGID: String,
            @SerializedName("PRODUCTLIST")
            var pRODUCTLIST: List<PRODUCTLIST>,
            @SerializedName("STORE_ID")
            var sTOREID: String,
            @SerializedName("TAG_IMAGE")
            var tAGIMAGE: String,
            @SerializedName("TIME")
            var tIME: String
        ) {
            data class PRODUCTLIST(
                @SerializedName("ACTTAG_ID")
                var aCTTAGID: String,
                @SerializedName("ACT_TYPE")
                var aCTTYPE: String,
                @SerializedName("BOOK_DESC")
                var bOOKDESC: String,
                @SerializedName("CART_PRO_NUM")
                var cARTPRONUM: String,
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
                @SerializedName("DH_STATE")
                var dH_STATE: String,
                @SerializedName("DISCOUNT")
                var dISCOUNT: String,
                @SerializedName("ORG_ID")
                var oRGID: String,
                @SerializedName("PRODUCT_ACTIVELABEL")
                var pRODUCTACTIVELABEL: String,
                @SerializedName("PRODUCT_ACTIVELABEL_IMAGE")
                var pRODUCTACTIVELABELIMAGE: String,
                @SerializedName("PRODUCT_ACTIVITY_PRICE")
                var productActivityPrice: String,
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
                @SerializedName("PRODUCT_PP")
                var pRODUCTPP: String,
                @SerializedName("PRODUCT_RETAIL_PRICE")
                var pRODUCTRETAILPRICE: String,
                @SerializedName("PROIMAGE")
                var pROIMAGE: String,
                @SerializedName("PS_DATE")
                var pSDATE: String,
                @SerializedName("PS_END")
                var pSEND: String,
                @SerializedName("PS_START")
                var pSSTART: String,
                @SerializedName("PURCHASE_STOCK")
                var pURCHASE_STOCK: String,
                @SerializedName("STOCK_STATE")
                var sTOCKSTATE: String,
                @SerializedName("STORE_ID")
                var sTOREID: String,
                @SerializedName("SXJZT")
                var sXJZT: String,
                @SerializedName("TAGSORT")
                var tAGSORT: String,
                @SerializedName("XGSL")
                var xGSL: String,
                @SerializedName("YS_END")
                var ySEND: String,
                @SerializedName("YS_START")
                var ySSTART: String,
                @SerializedName("XS_ACT_STOCK")
                var  xS_ACT_STOCK: String,
                @SerializedName("XS_ACT_STATE")
                var xSACTSTATE: String,
                var seleClfs:String = ""
            )

        }
    }
}
