/*
 * Maps the JSON reply of a recipe search onto Gson-bound Kotlin data classes. The root holds a
 * response code and message around a payload. The payload pairs tag groups, each a title with its
 * tags, with a product block giving a page count and product rows.
 */
package com.tb.m29.user.mvp.model.bean

import com.google.gson.annotations.SerializedName

data class SearchRecipeBean(

    @SerializedName("RSPCOD")
    var rSPCOD: String,

    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,

    @SerializedName("RSPMSG")
    var rSPMSG: String

) {
    /**
     * The "List" and "PRO_DATA" keys differ in case from the nested "LIST" keys, so the exact
     * strings matter.
     */
    data class RSPDATA(

        @SerializedName("List")
        var list: List<X>,//列表

        @SerializedName("PRO_DATA")
        var pRODATA: PRODATA
    ) {
        //标签组
        data class X(

            @SerializedName("LIST")
            var lIST: List<LIST>,
            @SerializedName("TITLE")
            var tITLE: String
        ) {
            /**
             * Inside X, LIST resolves to this class, not to PRODATA.LIST. isSelect has no
             * annotation, so Gson matches it only to a key named isSelect. A tag built in code
             * starts with isSelect false.
             */
            data class LIST(

                @SerializedName("TAG_ID")
                var tAGID: String,
                @SerializedName("TAG_NAME")
                var tAGNAME: String,
                @SerializedName("TAG_TYPE")
                var tAGTYPE: String,
                var isSelect:Boolean = false
            )
        }

        /**
         * ALLPAGENUM is parsed as an Int, unlike the string-typed product fields.
         */
        data class PRODATA(
            @SerializedName("ALLPAGENUM")
            var ALLPAGENUM: Int,//总页数
            @SerializedName("LIST")
            var lIST: List<LIST>
        ) {
            /**
             * Prices, stock and purchase limits arrive as strings and need parsing before any
             * arithmetic. CLFS is a list of string lists. seleClfs has no annotation and defaults
             * to empty when the row is built in code.
             */
            data class LIST(

                @SerializedName("CATEGORY_ID")
                var cATEGORYID: String,//商品品类id

                @SerializedName("CCWD")
                var cCWD: String,//商品描述

                @SerializedName("PICTURE1")
                var pICTURE1: String,//图片地址

                @SerializedName("PRODUCT_BARCODE")
                var PRODUCTBARCODE: String,//条形码

                @SerializedName("PRODUCT_CD")
                var pRODUCTCD: String,//商品id

                @SerializedName("PRODUCT_JJ")
                var pRODUCTJJ: String,//商品价格简介

                @SerializedName("PRODUCT_LABEL")
                var pRODUCTLABEL: String,//商品标签

                @SerializedName("PRODUCT_NAME")
                var pRODUCTNAME: String,//商品名称

                @SerializedName("PRODUCT_ORIG_PRICE")
                var pRODUCTORIGPRICE: String,//商品原价

                @SerializedName("CART_PRO_NUM")
                var cARTPRONUM: String,

                @SerializedName("CLFS")
                var cLFS: List<List<String>>,//处理方式

                @SerializedName("PRODUCT_RETAIL_PRICE")
                var pRODUCTRETAILPRICE: String,//单价，/斤

                @SerializedName("REBATE_SORT")
                var rEBATESORT: String,//套餐类型

                @SerializedName("XGSL")
                var xGSL: String,//限购数量

                @SerializedName("XS_ACT_STOCK")
                var xS_ACT_STOCK: String,//库存

                @SerializedName("STORE_ID")
                var sTOREID: String,//门店id

                @SerializedName("BOOK_DESC")
                var bOOKDESC: String,//预定描述

                @SerializedName("PRODUCT_ACTIVITY_PRICE")
                var productActivityPrice: String,//促销价格

                @SerializedName("PROIMAGE")
                var pROIMAGE: String,//是否有活动促销标签，空：没用，有：有

                @SerializedName("XS_ACT_STATE")
                var xS_ACT_STATE: String,//活动类型

                @SerializedName("PRODUCT_ACTIVELABEL_IMAGE")
                var pRODUCTACTIVELABELIMAGE: String,

                @SerializedName("PURCHASE_STOCK")
                var pURCHASE_STOCK: String,

                @SerializedName("DH_STATE")
                var dH_STATE: String,//是否可预定，空，不可预定//Y可预定

                var seleClfs:String = ""//选择的处理方式
            )
        }
    }
}
