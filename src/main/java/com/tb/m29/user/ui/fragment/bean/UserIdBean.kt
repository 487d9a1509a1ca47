/*
 * Gson reads or writes this wrapper as JSON holding a userId string array.
 */
package com.tb.m29.user.ui.fragment.bean

import com.google.gson.annotations.SerializedName

data class UserIdBean(
    @SerializedName("userId")
    var userId: ArrayList<String>
)
