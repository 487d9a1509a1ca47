/*
 * Describes, for Gson, a response whose RSPDATA holds one limited-time activity and its products,
 * with each level as a nested data class. Each @SerializedName ties an upper-case JSON key to its
 * property, so properties can be renamed freely, but the keys must match the JSON exactly.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * RSPCOD and RSPMSG stay raw strings, and nothing here checks them before RSPDATA is read. Gson
 * builds these objects by reflection rather than through this constructor, so a key missing from
 * the JSON leaves its property null despite the non-null type.
 */
data class HomeFlashBean(@SerializedName("RSPCOD")
						 var rSPCOD: String,
						 @SerializedName("RSPDATA")
						 var rSPDATA: RSPDATA,
						 @SerializedName("RSPMSG")
						 var rSPMSG: String) {


	/**
	 * Times, sort order and flags such as IS_DEL all arrive as strings, so callers must parse them
	 * before comparing or doing arithmetic.
	 */
	data class RSPDATA(@SerializedName("ACT_ENDTIME")
					   var aCTENDTIME: String, //限时活动结束时间
					   @SerializedName("ACT_GROUP")
					   var aCTGROUP: String,
					   @SerializedName("ACT_ID")
					   var aCTID: String,
					   @SerializedName("ACT_IMAGE")
					   var aCTIMAGE: String,//限时活动图片
					   @SerializedName("ACT_SORT")
					   var aCTSORT: String,
					   @SerializedName("ACT_STARTTIME")
					   var aCTSTARTTIME: String,
					   @SerializedName("ACT_STATUS")
					   var aCTSTATUS: String,//限时活动状态
					   @SerializedName("ACT_SUB_DEPUTYTHEME")
					   var aCTSUBDEPUTYTHEME: String,//子活动副标题
					   @SerializedName("ACT_SUB_ID")
					   var aCTSUBID: String,// 限时子活动id
					   @SerializedName("ACT_THEME")
					   var aCTTHEME: String,
					   @SerializedName("CREATE_OPERATOR")
					   var cREATEOPERATOR: String,
					   @SerializedName("CREATE_TIME")
					   var cREATETIME: String,
					   @SerializedName("INSIDE_THEME")
					   var iNSIDETHEME: String, //限时子主题（内部使用）
					   @SerializedName("INTERVAL_END")
					   var iNTERVALEND: String, //区间结束时间
					   @SerializedName("INTERVAL_START")
					   var iNTERVALSTART: String,// 区间开始时间
					   @SerializedName("IS_DEL")
					   var iSDEL: String,//是否删除
					   @SerializedName("MODIFY_DATE")
					   var mODIFYDATE: String,
					   @SerializedName("MODIFY_OPERATOR")
					   var mODIFYOPERATOR: String,
					   @SerializedName("ORG_ID")
					   var oRGID: String,//机构id
					   @SerializedName("PRODUCTLIST")
					   var pRODUCTLIST: List<PRODUCTLIST>,//产品信息
					   @SerializedName("STORE_ID")
					   var sTOREID: String) {//门店编号


		// Each instance is one product, not a list. ACT_SUB_ID, ORG_ID and STORE_ID repeat the
		// parent's fields on every item, and prices and LIMIT_COUNT are strings to parse before
		// use.
		data class PRODUCTLIST(@SerializedName("ACT_SUB_ID")
							   var aCTSUBID: String,//限时子活动id
							   @SerializedName("ACTTAG_ID")
							   var aCTTAGID: String,
							   @SerializedName("IS_DEL")
							   var iSDEL: String,
							   @SerializedName("PICTURE1")
							   var PICTURE1: String,//秒杀图片
							   @SerializedName("LIMIT_COUNT")
							   var lIMITCOUNT: String,//限购数量
							   @SerializedName("ORG_ID")
							   var oRGID: String,//公司机构ID
							   @SerializedName("PRODUCT_BARCODE")
							   var pRODUCTBARCODE: String,
							   @SerializedName("PRODUCT_JJ")
							   var pRODUCTJJ: String,
							   @SerializedName("PRODUCT_LABEL")
							   var pRODUCTLABEL: String,//产品标签id
							   @SerializedName("PRODUCT_NAME")
							   var pRODUCTNAME: String,//产品名称
							   @SerializedName("PRODUCT_ORIG_PRICE")
							   var pRODUCTORIGPRICE: String,
							   @SerializedName("PRODUCT_PP")
							   var pRODUCTPP: String,
							   @SerializedName("PRODUCT_RETAIL_PRICE")
							   var pRODUCTRETAILPRICE: String,
							   @SerializedName("PROIMAGE")
							   var pROIMAGE: String,//活动商品图片
							   @SerializedName("STORE_ID")
							   var sTOREID: String)//门店编号
	}
}
