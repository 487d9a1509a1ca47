/*
 * Mutable data holder of two positions, a type and two strings.
 */
package com.tb.m29.user.mvp.model

data class EventBusBean(
        var postion: Int,
        var type: Int,
        var seleClfs: String,
        var proNum: String,
        var subPostion: Int
)
