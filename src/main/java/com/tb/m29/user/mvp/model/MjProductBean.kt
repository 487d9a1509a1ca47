/*
 * Models a JSON server response for Gson to parse: an outer envelope holding a response code, a
 * message and one data object, which carries an activity's times, images, status and page count
 * plus a list of products. Parsing runs top-down through the nested classes, each JSON key bound
 * to a property by its @SerializedName string. The classes hold no logic, so every conversion,
 * check or calculation on these values happens in the code that reads them.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Top-level envelope; renaming a Kotlin property is safe, but changing an annotation string breaks
 * the match with the JSON key.
 */
data class MjProductBean(
	@SerializedName("RSPCOD")
	var rSPCOD: String,
	@SerializedName("RSPDATA")
	var rSPDATA: RSPDATA,
	@SerializedName("RSPMSG")
	var rSPMSG: String
) {
	/**
	 * Single data object of the envelope. Only ALLPAGENUM is typed Int, so a non-numeric value
	 * there fails the parse; the amounts, times and flags stay strings and are never converted
	 * here.
	 */
	data class RSPDATA(
		@SerializedName("ACT_AMT1")
		var aCTAMT1: String,
		@SerializedName("ACT_AMT2")
		var aCTAMT2: String,
		@SerializedName("ACT_ENDTIME")
		var aCTENDTIME: String,
		@SerializedName("ACT_GROUP")
		var aCTGROUP: String,
		@SerializedName("ACT_ID")
		var aCTID: String,
		@SerializedName("ACT_IMAGE")
		var ACTIMAGE: String,
		@SerializedName("ACT_SORT")
		var aCTSORT: String,
		@SerializedName("ACT_STARTTIME")
		var aCTSTARTTIME: String,
		@SerializedName("ACT_STATUS")
		var aCTSTATUS: String,
		@SerializedName("ACT_SUB_ID")
		var aCTSUBID: String,
		@SerializedName("ALLPAGENUM")
		var ALLPAGENUM: Int,
		@SerializedName("COVER_IMAGE")
		var cOVERIMAGE: String,
		@SerializedName("CREATE_TIME")
		var cREATETIME: String,
		@SerializedName("INSIDE_THEME")
		var INSIDETHEME: String,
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
		 * One product entry. DISCOUNT parses as Double and CLFS as a list of string lists.
		 * seleClfs has no annotation, so Gson looks for the key seleClfs itself; its empty-string
		 * default applies when the object is built from Kotlin.
		 */
		data class PRODUCTLIST(
			@SerializedName("CART_PRO_NUM")
			var cARTPRONUM: String,
			@SerializedName("CATEGORY_ID")
			var cATEGORYID: String,
			@SerializedName("CCWD")
			var cCWD: String,
			@SerializedName("PRODUCT_ACTIVELABEL_IMAGE")
			var pRODUCTACTIVELABELIMAGE: String,
			@SerializedName("CLFS")
			var cLFS: List<List<String>>,
			@SerializedName("CPZL")
			var cPZL: String,
			@SerializedName("CWBH")
			var cWBH: String,
			@SerializedName("PRODUCT_RETAIL_PRICE")
			var pRODUCTRETAILPRICE: String,
			@SerializedName("DETALURL")
			var dETALURL: String,
			@SerializedName("DISCOUNT")
			var dISCOUNT: Double,
			@SerializedName("BOOK_DESC")
			var bOOKDESC: String,
			@SerializedName("ISDEL")
			var iSDEL: String,
			@SerializedName("ISSEARCH")
			var iSSEARCH: String,
			@SerializedName("ORG_ID")
			var oRGID: String,
			@SerializedName("PICTURE1")
			var pICTURE1: String,
			@SerializedName("XS_ACT_STATE")
			var xS_ACT_STATE: String,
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
			@SerializedName("PRODUCT_ACTIVITY_PRICE")
			var productActivityPrice: String,
			@SerializedName("PRODUCT_JC")
			var pRODUCTJC: String,
			@SerializedName("PRODUCT_JJ")
			var pRODUCTJJ: String,
			@SerializedName("PRODUCT_LABEL")
			var pRODUCTLABEL: String,
			@SerializedName("PRODUCT_MS")
			var pRODUCTMS: String,
			@SerializedName("PRODUCT_NAME")
			var pRODUCTNAME: String,
			@SerializedName("PRODUCT_ORIG_PRICE")
			var pRODUCTORIGPRICE: String,
			@SerializedName("PRODUCT_PP")
			var pRODUCTPP: String,
			@SerializedName("PROIMAGE")
			var pROIMAGE: String,
			@SerializedName("QRCODEURL")
			var qRCODEURL: String,
			@SerializedName("STORE_ID")
			var sTOREID: String,
			@SerializedName("SXJZT")
			var sXJZT: String,
			@SerializedName("XGSL")
			var xGSL: String,
			@SerializedName("XS_ACT_STOCK")
			var xS_ACT_STOCK: String,
			@SerializedName("PURCHASE_STOCK")
			var pURCHASE_STOCK: String,
			@SerializedName("DH_STATE")
			var dH_STATE: String,
			var seleClfs: String = ""
		)
	}
}
