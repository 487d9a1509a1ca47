/*
 * Describes the shape of a JSON response so that Gson can turn it into a tree of nested data
 * classes: a root object holding RSPDATA, which carries a state string and a list of SHOPS
 * entries, each with one embedded Callout. Every property is bound to its JSON key by
 * @SerializedName, so the Kotlin names can be renamed freely, but the annotation strings must
 * match the keys exactly.
 */
package com.tb.m29.user.ui.home.bean

import com.google.gson.annotations.SerializedName

/**
 * The whole payload sits under the single RSPDATA key, so callers reach the entries through
 * rSPDATA.sHOPS.
 */
data class FjwdBean(
    @SerializedName("RSPDATA")
    var rSPDATA: RSPDATA
) {
    /**
     * An empty SHOPS array in the JSON decodes to an empty list.
     */
    data class RSPDATA(
        @SerializedName("DRAGSTATE")
        var dRAGSTATE: String,
        @SerializedName("SHOPS")
        var sHOPS: List<SHOPS>
    ) {
        /**
         * Most fields are Strings, including latitude, longitude, width and height, so callers
         * must parse them before doing arithmetic. Only DISTANCE (Double) and JULI (Int) are
         * numeric, and a JULI value with a fraction, such as 1.5, makes Gson throw a
         * JsonSyntaxException.
         */
        data class SHOPS(
            @SerializedName("AREA_NAME")
            var aREANAME: String,
            @SerializedName("BUSINESS_HOURS_END")
            var bUSINESSHOURSEND: String,
            @SerializedName("BUSINESS_HOURS_START")
            var bUSINESSHOURSSTART: String,
            @SerializedName("callout")
            var callout: Callout,
            @SerializedName("DEVICE_STATUS")
            var dEVICESTATUS: String,
            @SerializedName("DISCOUNT")
            var dISCOUNT: String,
            @SerializedName("DISTANCE")
            var dISTANCE: Double,
            @SerializedName("DISTRICT")
            var dISTRICT: String,
            @SerializedName("HOUSE_NUMBER")
            var hOUSENUMBER: String,
            @SerializedName("height")
            var height: String,
            @SerializedName("iconPath")
            var iconPath: String,
            @SerializedName("id")
            var id: String,
            @SerializedName("JULI")
            var jULI: Int,
            @SerializedName("latitude")
            var latitude: String,
            @SerializedName("longitude")
            var longitude: String,
            @SerializedName("MCCCODE")
            var mCCCODE: String,
            @SerializedName("MCCNAME")
            var mCCNAME: String,
            @SerializedName("STORE_LOGO_IMG")
            var sTORELOGOIMG: String,
            @SerializedName("title")
            var title: String,
            @SerializedName("width")
            var width: String
        ) {
            // Decoded from the lowercase callout key of each entry. Its styling values, such as
            // fontSize and padding, are kept as raw strings, with no unit conversion.
            data class Callout(
                @SerializedName("bgColor")
                var bgColor: String,
                @SerializedName("borderColor")
                var borderColor: String,
                @SerializedName("borderRadius")
                var borderRadius: String,
                @SerializedName("borderWidth")
                var borderWidth: String,
                @SerializedName("color")
                var color: String,
                @SerializedName("content")
                var content: String,
                @SerializedName("display")
                var display: String,
                @SerializedName("fontSize")
                var fontSize: String,
                @SerializedName("padding")
                var padding: String
            )
        }
    }
}
