/*
 * Holds the parsed form of an address-list response. Gson fills the outer bean from the RSPCOD,
 * RSPDATA and RSPMSG keys, then descends into RSPDATA and builds one SHIPADDRSLIST entry for each
 * element of its array. Each @SerializedName ties a property to its exact JSON key, so a property
 * can be renamed freely, but changing a key string breaks the mapping.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *  Address Info Data Bean
 */
data class AddressInfoBean(
        @SerializedName("RSPCOD") var rSPCOD: String,
        @SerializedName("RSPDATA") var rSPDATA: RSPDATA,
        @SerializedName("RSPMSG") var rSPMSG: String
) {
    /**
     * Wraps the address array, and an empty JSON array gives an empty list.
     */
    data class RSPDATA(
            @SerializedName("SHIPADDRSLIST") var sHIPADDRSLIST: List<SHIPADDRSLIST>
    ) {
        /**
         * Only this entry class implements Serializable, so a single address can go through Java
         * serialization while the enclosing beans cannot. Every field is a String, including the
         * coordinates and the default flag.
         */
        data class SHIPADDRSLIST(
                @SerializedName("ADDRESS_TYPE") var aDDRESSTYPE: String,
                @SerializedName("ADDRESS_TYPE1") var aDDRESSTYPE1: String,
                @SerializedName("ISDEFAULT_ADDRE") var iSDEFAULTADDRE: String,
                @SerializedName("LATITUDE") var LATITUDE: String,
                @SerializedName("LONGITUDE") var LONGITUDE: String,
                @SerializedName("MEMBER_ID") var mEMBERID: String,
                @SerializedName("ORG_ID") var oRGID: String,
                @SerializedName("SHIP_AREA") var SHIPAREA: String,
                @SerializedName("SHIP_AREA_NAME") var SHIPAREANAME: String,
                @SerializedName("SHIP_CITY") var SHIPCITY: String,
                @SerializedName("SHIP_CITY_NAME") var SHIPCITYNAME: String,
                @SerializedName("SHIP_GENDER") var sHIPGENDER: String,
                @SerializedName("SHIP_ID") var sHIPID: String,
                @SerializedName("SHIP_MOBILE") var sHIPMOBILE: String,
                @SerializedName("SHIP_NAME") var sHIPNAME: String,
                @SerializedName("SHIP_PLOT") var SHIPPLOT: String,
                @SerializedName("SHIP_PROVINCE") var SHIPPROVINCE: String,
                @SerializedName("SHIP_PROVINCE_NAME") var SHIPPROVINCENAME: String,
                @SerializedName("SHIP_SHOUSENUMBER") var sHIPSHOUSENUMBER: String,
                @SerializedName("STORE_ID") var STOREID: String,
                @SerializedName("USAGE_TIME") var uSAGETIME: String
        ) : Serializable
    }
}
