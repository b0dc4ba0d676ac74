/*
 * Treats a color as dark when its relative luminance, on a 0 to 1 scale, is below 0.5.
 */
@file:JvmName("ColorUtil")

package com.selnotro.atwork.infrastructure.utils

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * 判断传入的颜色是否属于属于暗色。
 */
fun isDarkColor(@ColorInt color:Int): Boolean {
    return ColorUtils.calculateLuminance(color) < 0.5
}
