/*
 * Gson model of a paged news-list response: an envelope carrying a response code and message
 * around a data block, which holds the total page count and a mutable list of news entries, each
 * field bound by @SerializedName to its upper-case JSON key.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

data class SortNewsListBean(
	@SerializedName("RSPCOD")
	var rSPCOD: String,
	@SerializedName("RSPDATA")
	var rSPDATA: RSPDATA,
	@SerializedName("RSPMSG")
	var rSPMSG: String
) {

	data class RSPDATA(
		@SerializedName("ALLPAGENUM")
		var ALLPAGENUM: Int,
		@SerializedName("LIST")
		var lIST: MutableList<LIST>
	) {

		/**
		 * Gson fills these fields by reflection, so a JSON key that is absent leaves its field
		 * null despite the non-null String type.
		 */
		data class LIST(
			@SerializedName("CREATE_DATE")
			var cREATEDATE: String,
			@SerializedName("IS_READ")
			var iSREAD: String,
			@SerializedName("MEMBER_ID")
			var mEMBERID: String,
			@SerializedName("NEWS_CONTENT")
			var nEWSCONTENT: String,
			@SerializedName("NEWS_ID")
			var nEWSID: String,
			@SerializedName("NEWS_SUBSTANCE")
			var nEWSSUBSTANCE: String,
			@SerializedName("NEWS_TITLE")
			var nEWSTITLE: String,
			@SerializedName("NEWS_TYPE")
			var nEWSTYPE: String,
			@SerializedName("ORG_ID")
			var oRGID: String,
			@SerializedName("PROIMAGE")
			var pROIMAGE: String,
			@SerializedName("STORE_ID")
			var sTOREID: String
		)
	}
}
