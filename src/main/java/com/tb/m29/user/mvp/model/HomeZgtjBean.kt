/*
 * Gson target types for one JSON response: an envelope holding RSPCOD, RSPMSG and an RSPDATA
 * object, which in turn carries a PRODUCTLIST array of product entries. Each @SerializedName fixes
 * the JSON key, so Kotlin property names can be renamed without affecting parsing, while changing
 * an annotation string changes which key is read. The classes hold no logic, and Gson fills them
 * in one pass from the outer type down through the nested ones.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * All properties are non-null Kotlin types, but Gson sets fields by reflection without calling the
 * Kotlin constructor, so a key missing from the JSON leaves its property null at runtime rather
 * than failing the parse.
 */
data class HomeZgtjBean(
    @SerializedName("RSPCOD")
    var rSPCOD: String,
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * Every field here, including the start and end times and the status flags, is kept as a raw
     * String, and no date or number conversion is done in this class. PRODUCTLIST maps the JSON
     * array element by element into the nested class.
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
        @SerializedName("ACT_STATUS")
        var aCTSTATUS: String,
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
         * DISCOUNT is the only numeric property in these classes, while prices such as
         * PRODUCT_RETAIL_PRICE stay Strings. A DISCOUNT value that Gson cannot read as a double
         * makes the whole response fail to parse.
         */
        data class PRODUCTLIST(
            @SerializedName("CART_PRO_NUM")
            var cARTPRONUM: String,
            @SerializedName("CATEGORY_ID")
            var cATEGORYID: String,
            @SerializedName("CCWD")
            var cCWD: String,
            @SerializedName("CLFS")
            var cLFS: String,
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
            @SerializedName("PRODUCT_ACTIVELABEL")
            var pRODUCTACTIVELABEL: String,
            @SerializedName("PRODUCT_ACTIVELABEL_IMAGE")
            var pRODUCTACTIVELABELIMAGE: String,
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
            var productname: String,
            @SerializedName("PRODUCT_ORIG_PRICE")
            var productorigprice: String,
            @SerializedName("PRODUCT_PP")
            var pRODUCTPP: String,
            @SerializedName("PRODUCT_RETAIL_PRICE")
            var productretailprice: String,
            @SerializedName("PROIMAGE")
            var proimage: String,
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
