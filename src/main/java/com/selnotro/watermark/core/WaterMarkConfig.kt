/*
 * Keeps process-wide watermark defaults in a singleton whose setters Java callers reach as
 * statics. changeKey joins five of these defaults into one string, so two keys taken at different
 * times differ whenever any of those five values has changed.
 */
package com.selnotro.watermark.core

import com.selnotro.atwork.infrastructure.utils.extension.toColor
import com.selnotro.watermark.R
import com.w6s.ctxApp

object WaterMarkConfig {

    /**
     * 水印透明度
     */
    internal var defaultAlpha: Int = 85

    /**
     * 水印模板内容
     */
    @JvmStatic
    var defaultContent : List<String>? = null

    /**
     * 水印内容文字颜色(十六进制字符串)
     */
    internal var defaultTextColorHexString: String? = null

    /**
     * 水印内容字号大小
     */
    internal var defaultTextSize: Int = 16

    /**
     * 水印内容文字颜色
     */
    internal var defaultTextColor = R.color.watermark_text_color.toColor(ctxApp)

    /**
     * 垂直方向间距
     */
    internal var defaultVerticalSpacing : Int? = 100

    @JvmStatic
    fun setDefaultTextSize(defaultTextSize: Int) {
        this.defaultTextSize = defaultTextSize
    }

    @JvmStatic
    fun setDefaultAlpha(defaultAlpha: Int) {
        this.defaultAlpha = defaultAlpha
    }

    @JvmStatic
    fun setDefaultTextColorHexString(defaultTextColorHexString: String?) {
        this.defaultTextColorHexString = defaultTextColorHexString
    }

    @JvmStatic
    fun setDefaultVerticalSpacing(defaultVerticalSpacing: Int?) {
        this.defaultVerticalSpacing = defaultVerticalSpacing
    }

    @JvmStatic
    fun changeKey(): String {
        // With alpha 85, size 16, no hex color, spacing 100 and no content this yields
        // "85&16&null&100&null"; a content list prints as "[a, b]".
        return "${WaterMarkConfig.defaultAlpha}&${WaterMarkConfig.defaultTextSize}&${WaterMarkConfig.defaultTextColorHexString}&${WaterMarkConfig.defaultVerticalSpacing}&${WaterMarkConfig.defaultContent}"
    }
}
