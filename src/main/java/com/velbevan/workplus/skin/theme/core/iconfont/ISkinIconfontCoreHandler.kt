/*
 * Contract for the iconfont layer of a skin theme: it holds the current theme's typeface and the
 * built-in default typeface with their glyph definitions, and builds tinted drawables for named
 * icons.
 */
package com.velbevan.workplus.skin.theme.core.iconfont

import android.content.Context
import android.graphics.Typeface
import com.velbevan.workplus.skin.theme.domain.iconfont.IconfontDefinition
import com.mikepenz.iconics.IconicsDrawable

interface ISkinIconfontCoreHandler {

    fun init(context: Context)

    fun setCurrentSkinThemeTypeFace(typeface: Typeface?)

    fun setCurrentSkinThemeTypefaceDefinition(definition: IconfontDefinition ?)

    fun setDefaultInnerSkinThemeTypeFace(typeface: Typeface ?)

    fun setDefaultInnerSkinThemeIcfDefinition(definition: IconfontDefinition ?)

    fun getIconfontDrawable(context: Context, icon: String): IconicsDrawable

    /**
     * Null means no skin color applies to the icon.
     */
    fun getIconfontColor(context: Context, icon: String): Int?

    fun getIconfontFallbackNowTypeface(icon: String): Typeface?

    fun iconfontTypefaceLegal(icon: Int): Boolean
}
