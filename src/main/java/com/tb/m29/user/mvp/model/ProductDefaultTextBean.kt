/*
 * Gson maps a JSON response onto these classes, where a response code and message wrap one nested
 * payload.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

data class ProductDefaultTextBean(

    @field:SerializedName("RSPCOD")
    var rSPCOD: String,
    @field:SerializedName("RSPDATA")
    var rSPDATA: RSPDATA,
    @field:SerializedName("RSPMSG")
    var rSPMSG: String
) {
    /**
     * Payload read from the RSPDATA key, holding a single product's barcode and name.
     */
    data class RSPDATA(
        @field:SerializedName("PRODUCT_BARCODE")
        var pRODUCTBARCODE: String,
        @field:SerializedName("PRODUCT_NAME")
        var pRODUCTNAME: String
    )
}
