package com.tb.m29.user.utils.icon

/**
 * Show the launcher entry [newComponent] instead of [oldComponent] from [startTime] until
 * [endTime] (epoch milliseconds); outside that window the old entry comes back.
 */
class SwitchIconTask(val oldComponent: String, val newComponent: String, val startTime: Long, val endTime: Long)
