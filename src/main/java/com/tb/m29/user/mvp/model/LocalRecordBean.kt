/*
 * Gson maps a JSON object's "list" key onto a mutable list of strings.
 */
package com.tb.m29.user.mvp.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class LocalRecordBean(
    @SerializedName("list")
    var list: ArrayList<String>
)
