/*
 * Maps a JSON response carrying a result code, a message and a three-level province, city and area
 * tree onto nested Gson beans, binding the upper-case keys with @SerializedName. Every level
 * implements IPickerViewData, so a picker can label each entry, and the nesting runs RSPDATA, then
 * CITY_LIST, then AREA_LIST.
 */
package com.tb.m29.user.ui.map.bean

import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.annotations.SerializedName

class CityBean: IPickerViewData {

    @SerializedName("RSPMSG")
    var rspmsg: String = "" //提示信息
    @SerializedName("RSPCOD")
    var rspcod: String = "" //返回代码
    /**
     * Stays null when the key is absent, because only the string fields have non-null defaults, so
     * callers must null-check before walking the tree.
     */
    @SerializedName("RSPDATA")
    var rspdata: List<RSPDATABean>? = null

    /**
     * Returns an empty label, so the root carries no display text of its own.
     */
    override fun getPickerViewText(): String {
        return ""
    }

    class RSPDATABean: IPickerViewData {

        @SerializedName("PROVINCE_NAME")
        var provincE_NAME: String = "" //省份名称
        @SerializedName("PROVINCE_ID")
        var provincE_ID: String = "" //省级行政区划ID
        @SerializedName("NEWPROVINCEID")
        var newprovinceid: String = "" //新省级行政区划ID
        @SerializedName("CITY_LIST")
        var citY_LIST: List<CITYLISTBean>? = null

        /**
         * A province whose PROVINCE_NAME key was missing keeps the empty default and shows as an
         * empty label.
         */
        override fun getPickerViewText(): String {
            return provincE_NAME
        }

        class CITYLISTBean: IPickerViewData {
            @SerializedName("FATHERID")
            var fatherid: String = "" //上级省份ID
            @SerializedName("CITY_NAME")
            var citY_NAME: String = "" //地市名称
            @SerializedName("NEWFATHERID")
            var newfatherid: String = "" //新上级省份ID
            @SerializedName("NEWCITYID")
            var newcityid: String = "" //新地市ID
            @SerializedName("CITY_ID")
            var citY_ID: String = ""//地市ID
            @SerializedName("AREA_LIST")
            var areA_LIST: List<AREALISTBean>? = null

            override fun getPickerViewText(): String {
                return citY_NAME
            }

            class AREALISTBean: IPickerViewData {

                @SerializedName("FATHERID")
                var fatherid: String = "" //上级地市ID
                @SerializedName("AREA_NAME")
                var areA_NAME: String = "" //区域名称
                @SerializedName("AREA_ID")
                var areA_ID: String = "" //区域ID

                override fun getPickerViewText(): String {
                    return areA_NAME
                }
            }
        }
    }
}
