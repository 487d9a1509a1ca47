package com.tb.m29.user.utils

import android.os.Handler
import android.os.Looper

/**
 * Press back twice to leave: doExitInOneSecond arms isExit, and it clears itself one second
 * later.
 */
class ExitTool {
    var isExit = false

    fun doExitInOneSecond() {
        isExit = true
        Handler(Looper.getMainLooper()).postDelayed({ isExit = false }, 1000)
    }
}
