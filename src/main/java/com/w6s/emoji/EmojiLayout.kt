/*
 * Process-wide emoji panel tab colours and typeface; only the three update methods change them,
 * and readers always get the latest value.
 */
package com.w6s.emoji

import android.graphics.Typeface
import androidx.annotation.ColorInt

/**
 * 表情面板的样式: 分类标签按下与常态的颜色、文字字体; 随皮肤切换更新, 面板按这里的值绘制标签
 */
object EmojiLayout {

    @ColorInt
    var tabPressColor: Int = 0xFFE5E5E5.toInt()
        private set

    @ColorInt
    var tabNormalColor: Int = 0xFFF7F7F7.toInt()
        private set

    var typeface: Typeface? = null
        private set

    /**
     * The JVM name differs so that this method does not clash with the property's private setter,
     * which has the same signature.
     */
    @JvmStatic
    @JvmName("updateTabPressColor")
    fun setTabPressColor(@ColorInt color: Int) {
        tabPressColor = color
    }

    @JvmStatic
    @JvmName("updateTabNormalColor")
    fun setTabNormalColor(@ColorInt color: Int) {
        tabNormalColor = color
    }

    @JvmStatic
    @JvmName("updateTypeface")
    fun setTypeface(typeface: Typeface?) {
        this.typeface = typeface
    }
}
