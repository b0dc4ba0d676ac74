/*
 * Keeps a runtime table that maps icon names to glyph characters and exposes it to Iconics as a
 * typeface backed by the bundled font. registerIcons replaces the whole table, and characters,
 * icons, iconCount and getIcon all read that same table, so they show the latest registration.
 * Setting rawTypefaceUpdated swaps the typeface that rawTypeface returns.
 */
package com.velbevan.workplus.ui.iconfont.component.typeface

import android.graphics.Typeface
import android.util.Log

import com.velbevan.workplus.ui.iconfont.R
import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.typeface.ITypeface

object W6sIconFont : ITypeface {

    fun registerIcons(chars: HashMap<String, Char>) {
        Log.e("icf", "icf log start registerIcons $chars")
        // Clearing first means a later call replaces the earlier icons instead of merging with
        // them, so registering only "home" leaves just "w6s_home".
        icfChars.clear()
        // 以 "<mappingPrefix>_<name>" 作为图标 key
        val mappingAppend = chars.map { "${mappingPrefix}_${it.key}" to it.value }
        icfChars.putAll(mappingAppend)
    }

    private val icfChars = HashMap<String, Char>()

    override val mappingPrefix: String = "w6s"

    /**
     * This is the same map instance, not a copy. It must stay declared after icfChars, or it would
     * be initialized to null.
     */
    override val characters: Map<String, Char> = icfChars

    class Icon(name: String, override val character: Char) : IIcon {
        private var customTypeface: ITypeface? = null
        private val customName: String? = name
        override val name: String
            get() = customName ?: character.toString()
        override val typeface: ITypeface
            get() = customTypeface ?: W6sIconFont

        fun withTypeface(customTypeface: ITypeface): Icon {
            this.customTypeface = customTypeface
            return this
        }
    }

    override fun getIcon(key: String): IIcon {
        return Icon(key, icfChars[key] ?: '\u0000').withTypeface(this)
    }

    override val fontRes: Int
        get() = R.font.ui_iconfont

    // ITypeface's descriptive members: this font is the app's own, its icons are those registered
    override val fontName: String = "W6sIconFont"
    override val version: String = "1.0"
    override val iconCount: Int
        get() = icfChars.size
    override val icons: List<String>
        get() = icfChars.keys.toList()
    override val author: String = ""
    override val url: String = ""
    override val description: String = ""
    override val license: String = ""
    override val licenseUrl: String = ""

    var rawTypefaceUpdated: Typeface? = null
    override val rawTypeface: Typeface
        get() = rawTypefaceUpdated ?: super.rawTypeface
}
