/*
 * Declares an empty class with no members, state or behavior.
 */
package com.tb.m29.user.utils

class FlashTimerTool {

}
