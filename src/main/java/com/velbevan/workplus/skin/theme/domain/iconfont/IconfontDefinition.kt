/*
 * Holds an icon-font definition read by Gson, a font family and its glyphs, and derives lookup
 * sets from the glyphs. The sets stay null until buildGlyphsSet runs, so callers must call it
 * after parsing before reading glyphsUnicodeSet.
 */
package com.velbevan.workplus.skin.theme.domain.iconfont

import com.google.gson.annotations.SerializedName

class IconfontDefinition {
    @SerializedName("font_family")
    private val fontFamily: String = ""

    @SerializedName("glyphs")
    val glyphs: List<Iconfont> = emptyList()

    /**
     * Iconfont 的字型 unicode 字符
     */
    var glyphsUnicodeSet: Set<Int>? = null
        private set

    /**
     * Iconfont 的字型 class 字符
     */
    private var glyphsFontClassSet: Set<String>? = null

    /**
     * 收集字型的 unicode 与 class 集合
     */
    fun buildGlyphsSet() {
        // Glyphs without a decimal code or a class are skipped for that set, and duplicate values
        // collapse.
        this.glyphsUnicodeSet = this.glyphs.mapNotNull { it.unicodeDecimal }.toSet()
        this.glyphsFontClassSet = this.glyphs.mapNotNull { it.fontClass }.toSet()
    }

    /**
     * Compares only fontFamily and glyphs, so a copy with built sets equals one without them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconfontDefinition) return false

        if (fontFamily != other.fontFamily) return false
        if (glyphs != other.glyphs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fontFamily.hashCode()
        result = 31 * result + glyphs.hashCode()
        return result
    }

    override fun toString(): String {
        return "IconfontDefinition(fontFamily=$fontFamily, glyphs=$glyphs)"
    }
}
