/*
 * Describes, for Gson, a response holding product items: a top level with a response code, a
 * message and a data block. The data block carries a total page count and the item list. Each item
 * maps upper-case JSON keys onto properties through @SerializedName. All types are data classes
 * whose constructor parameters are the JSON fields, so equals, hashCode and copy cover every one
 * of them. Nothing here validates or converts values.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills properties by reflection, so a key missing from the JSON leaves that property null
 * even though its Kotlin type is non-null.
 */
data class FlashListBean (

@SerializedName("RSPCOD")
var rSPCOD: String,
@SerializedName("RSPDATA")
var rSPDATA: RSPDATA,
@SerializedName("RSPMSG")
var rSPMSG: String
) {

    /**
     * ALLPAGENUM is an Int, so a non-numeric value under that key makes Gson fail the whole parse.
     * An empty JSON array under LIST gives an empty list.
     */
    data class RSPDATA (

    @SerializedName("ALLPAGENUM")
    var ALLPAGENUM: Int,
    @SerializedName("LIST")
    var lIST: List<LIST>

    ) {
        data class LIST (
        //ACT_SUB_ID
        @SerializedName("ACT_SUB_ID")
        var aCTSUBID: String,

        //ACTTAG_ID
        @SerializedName("ACTTAG_ID")
        var aCTTAGID: String,

        //CCWD
        @SerializedName("CCWD")
        var cCWD: String,

        //CPZL 产品总量
        @SerializedName("CPZL")
        var cPZL: String,

        //IS_DEL
        @SerializedName("IS_DEL")
        var iSDEL: String,

        //LIMIT_COUNT 限购数量
        @SerializedName("LIMIT_COUNT")
        var lIMITCOUNT: String,

        //ORG_ID
        @SerializedName("ORG_ID")
        var oRGID: String,

        //PICTURE1
        @SerializedName("PICTURE1")
        var pICTURE1: String,

        //PRODUCT_BARCODE
        @SerializedName("PRODUCT_BARCODE")
        var PRODUCTBARCODE: String,

        //PRODUCT_JJ
        @SerializedName("PRODUCT_JJ")
        var PRODUCTJJ: String,

        //PRODUCT_LABEL
        @SerializedName("PRODUCT_LABEL")
        var pRODUCTLABEL: String,

        //CART_PRO_NUM
        @SerializedName("CART_PRO_NUM")
        var CARTPRONUM: String,

        //XGSL
        @SerializedName("XGSL")
        var XGSL: String,

        //PRODUCT_NAME
        @SerializedName("PRODUCT_NAME")
        var PRODUCTNAME: String,

        //PRODUCT_ORIG_PRICE
        @SerializedName("PRODUCT_ORIG_PRICE")
        var pRODUCTORIGPRICE: String,

        //PRODUCT_PP
        @SerializedName("PRODUCT_PP")
        var pRODUCTPP: String,

       //CLFS 分类属性
        @SerializedName("CLFS")
        var CLFS: List<List<String>>,

        //PROIMAGE
        @SerializedName("PROIMAGE")
        var PROIMAGE: String,

        //PRODUCT_ACTIVITY_PRICE
        @SerializedName("PRODUCT_ACTIVITY_PRICE")
        var productActivityPrice: String,

        //BOOK_DESC
        @SerializedName("BOOK_DESC")
        var BOOKDESC: String,

        //PRODUCT_RETAIL_PRICE
        @SerializedName("PRODUCT_RETAIL_PRICE")
        var pRODUCTRETAILPRICE: String,

        //STORE_ID店铺ID
        @SerializedName("STORE_ID")
        var sTOREID: String,

        //TAG_IMAGE 标签图片
        @SerializedName("TAG_IMAGE")
        var tAGIMAGE: String,

        //XS_ACT_STOCK
        @SerializedName("XS_ACT_STOCK")
        var XS_ACT_STOCK: String,

        //TAG_NAME 标签名称
        @SerializedName("TAG_NAME")
        var tAGNAME: String,

         var seleClfs: String= ""

    )

    }


}
