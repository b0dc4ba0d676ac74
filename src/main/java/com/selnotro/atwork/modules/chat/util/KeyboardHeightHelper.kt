package com.selnotro.atwork.modules.chat.util

import com.selnotro.atwork.infrastructure.utils.DensityUtil

/** The height of the chat's function area (emoticons, more, voice): the keyboard's, within bounds. */
object KeyboardHeightHelper {

    private const val MIN_HEIGHT_DP = 220f
    private const val MAX_HEIGHT_DP = 360f

    @JvmStatic
    fun getFunctionAreaShowHeight(keyboardHeight: Int): Int {
        val min = DensityUtil.dip2px(MIN_HEIGHT_DP)
        val max = DensityUtil.dip2px(MAX_HEIGHT_DP)
        return keyboardHeight.coerceIn(min, max)
    }
}
