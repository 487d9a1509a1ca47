/*
 * Describes the shape of a JSON response for Gson to turn into Kotlin objects: a root holding one
 * RSPDATA record, which carries activity-level fields and a PRODUCTLIST array of product entries.
 * Each property is bound to its JSON key through @SerializedName, so Kotlin names can be renamed
 * without changing parsing as long as the annotation stays. The classes hold no logic; all are
 * data classes with mutable properties, so equals, hashCode and copy cover every constructor
 * field.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * RSPDATA is the only key read from the response root; Gson skips any other top-level key because
 * no field maps to it.
 */
data class HappyXyBean(
        @SerializedName("RSPDATA")
        var rSPDATA: RSPDATA
) {
    /**
     * IDs, times, sort order and flags such as IS_DEL are all typed as String, so callers parse
     * them themselves; Gson turns a JSON number or boolean in these keys into its text, but an
     * object or array there fails parsing. The nested class is not inner, so Gson can build it
     * without an outer instance.
     */
    data class RSPDATA(
            @SerializedName("ACT_COVERIMG")
            var aCTCOVERIMG: String,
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
            @SerializedName("ACT_SUB_ID")
            var aCTSUBID: String,
            @SerializedName("ACT_THEME")
            var aCTTHEME: String,
            @SerializedName("COVER_IMAGE")
            var cOVERIMAGE: String,
            @SerializedName("CREATE_TIME")
            var cREATETIME: String,
            @SerializedName("INSIDE_THEME")
            var iNSIDETHEME: String,
            @SerializedName("INTERVAL_END")
            var iNTERVALEND: String,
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
         * DISCOUNT is the one Double, and Gson's reader accepts both 0.8 and the quoted "0.8" for
         * it, while the prices keep their text form. CLFS is an array of string arrays:
         * [["a","b"],["c"]] becomes a list of two lists. PRODUCTNAME, PRODUCTRETAILPRICE and
         * PROIMAGE are capitalised differently from their neighbours, but only the annotation
         * decides the JSON key.
         */
        data class PRODUCTLIST(
                @SerializedName("CART_PRO_NUM")
                var cARTPRONUM: String,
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
                @SerializedName("PRODUCT_BARCODE")
                var pRODUCTBARCODE: String,
                @SerializedName("PRODUCT_CD")
                var pRODUCTCD: String,
                @SerializedName("PRODUCT_JC")
                var pRODUCTJC: String,
                @SerializedName("PRODUCT_JJ")
                var pRODUCTJJ: String,
                @SerializedName("PRODUCT_LABEL")
                var pRODUCTLABEL: String,
                @SerializedName("PRODUCT_MS")
                var pRODUCTMS: String,
                @SerializedName("PRODUCT_NAME")
                var PRODUCTNAME: String,
                @SerializedName("PRODUCT_ORIG_PRICE")
                var pRODUCTORIGPRICE: String,
                @SerializedName("PRODUCT_PP")
                var pRODUCTPP: String,
                @SerializedName("PRODUCT_RETAIL_PRICE")
                var PRODUCTRETAILPRICE: String,
                @SerializedName("PROIMAGE")
                var PROIMAGE: String,
                @SerializedName("QRCODEURL")
                var qRCODEURL: String,
                @SerializedName("STORE_ID")
                var sTOREID: String,
                @SerializedName("SXJZT")
                var sXJZT: String,
                @SerializedName("XGSL")
                var xGSL: String,
                @SerializedName("XS_ACT_STATE")
                var xSACTSTATE: String
        )
    }
}
