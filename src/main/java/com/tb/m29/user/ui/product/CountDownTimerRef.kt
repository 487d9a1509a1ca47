/*
 * Property delegate with no state of its own that reads and writes
 * ProductInfoActivity.countDownTimer directly.
 */
package com.tb.m29.user.ui.product

import android.os.CountDownTimer
import kotlin.reflect.KProperty

/**
 * Delegate forwarding to activity.countDownTimer.
 */
internal object CountDownTimerRef {
    operator fun getValue(activity: ProductInfoActivity, property: KProperty<*>): CountDownTimer? = activity.countDownTimer

    /**
     * The getter may return null, but the setter accepts only a non-null timer.
     */
    operator fun setValue(activity: ProductInfoActivity, property: KProperty<*>, value: CountDownTimer) {
        activity.countDownTimer = value
    }
}
