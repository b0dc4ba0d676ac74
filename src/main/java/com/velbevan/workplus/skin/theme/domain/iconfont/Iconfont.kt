/*
 * One glyph of an icon-font definition: name, font class, unicode text and decimal code, each
 * optional.
 */
package com.velbevan.workplus.skin.theme.domain.iconfont

import com.google.gson.annotations.SerializedName

data class Iconfont(
        @SerializedName("name")
        private val name: String? = null,
        @SerializedName("font_class")
        val fontClass: String? = null,
        @SerializedName("unicode")
        val unicode: String? = null,
        @SerializedName("unicode_decimal")
        val unicodeDecimal: Int? = null
)
