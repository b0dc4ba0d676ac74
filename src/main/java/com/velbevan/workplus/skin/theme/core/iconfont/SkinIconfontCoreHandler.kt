/*
 * Resolves iconfont glyphs against three sources in priority order: the current skin theme's font,
 * a built-in default font, and the app UI font exposed by SkinThemeManager. Setting the current
 * typeface also pushes it to IconfontHandler and registers the theme's glyph names, so the
 * definition setter must run first. Drawables are built by combining a skin color chosen from the
 * icon name with the fallback typeface for the icon's code.
 */
package com.velbevan.workplus.skin.theme.core.iconfont

import android.content.Context
import android.graphics.Typeface
import com.velbevan.workplus.skin.theme.R
import com.velbevan.workplus.skin.theme.SkinThemeManager
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.skin.theme.domain.iconfont.IconfontDefinition
import com.velbevan.workplus.ui.iconfont.component.IconfontHandler
import com.selnotro.atwork.infrastructure.utils.extension.toColorIntCompat
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.utils.colorInt

class SkinIconfontCoreHandler : ISkinIconfontCoreHandler {

    //当前主题使用的字体piece
    private var currentSkinThemeTypeFace: Typeface? = null
    //当前主题使用的字体定义
    private var currentSkinThemeTypefaceDefinition: IconfontDefinition? = null

    /**
     * Second-level fallback, used for codes missing from the current theme's glyph set; paired
     * with defaultInnerSkinThemeIcfDefinition.
     */
    private var defaultInnerSkinThemeTypeFace: Typeface? = null

    private var defaultInnerSkinThemeIcfDefinition: IconfontDefinition? = null

    override fun init(context: Context) {

    }

    /**
     * 设置当前主题的字体piece
     */
    override fun setCurrentSkinThemeTypeFace(typeface: Typeface?) {
        IconfontHandler.changeAppIconfontTypeface(typeface)
        currentSkinThemeTypeFace = typeface

        // Uses the definition already stored, and registers nothing if it is null. Glyphs lacking
        // a font class or unicode are dropped, and a repeated font class keeps the last glyph's
        // char.
        currentSkinThemeTypefaceDefinition?.glyphs?.mapNotNull {
            if(it.fontClass != null && it.unicode != null){
                it
            } else null
        }?.associateBy({
            it.fontClass!!
        },{
            it.unicodeDecimal!!.toChar()
        })?.toMap(HashMap()) ?. let {
            IconfontHandler.registerAppIconfontChars(it)
        }
    }

    fun getCurrentSkinThemeTypefaceDefinition(): IconfontDefinition? = currentSkinThemeTypefaceDefinition

    /**
     * 设置当前主题的字体定义
     */
    override fun setCurrentSkinThemeTypefaceDefinition(definition: IconfontDefinition ?){
        currentSkinThemeTypefaceDefinition = definition
    }

    fun getDefaultInnerSkinThemeTypeFace(): Typeface? = defaultInnerSkinThemeTypeFace

    override fun setDefaultInnerSkinThemeTypeFace(typeface: Typeface?) {
        defaultInnerSkinThemeTypeFace = typeface
    }

    fun getDefaultInnerSkinThemeIcfDefinition(): IconfontDefinition? = defaultInnerSkinThemeIcfDefinition

    override fun setDefaultInnerSkinThemeIcfDefinition(definition: IconfontDefinition ?){
        defaultInnerSkinThemeIcfDefinition = definition
    }

    override fun getIconfontDrawable(context: Context, icon: String): IconicsDrawable {
        return IconicsDrawable(context, icon).apply {
            // Color and typeface are applied only when resolved, so otherwise the drawable keeps
            // its defaults.
            this@SkinIconfontCoreHandler.getIconfontColor(context, icon)?.let {
                colorInt = it
            }
            this@SkinIconfontCoreHandler.getIconfontFallbackNowTypeface(icon)?.let {
                typeface = it
            }
        }
    }

    override fun getIconfontColor(context: Context, icon: String): Int? {

        // The first color entry whose key appears in the name wins, by map iteration order; for
        // example, w6s_skin_c_primary_bg with a key primary takes that key's value.
        if(icon.startsWith("w6s_skin_c_")){
            SkinThemeManager.currentSkinThemeColor?.entries?.firstOrNull {
                icon.contains("w6s_skin_c_" + it.key)
            }?.let {
                return it.value.toColorIntCompat()
            }
        }

        // Also reached by w6s_skin_c_ names with no matching key, which fall back to the primary
        // skin color.
        if(icon.startsWith("w6s_skin_")){
            return SkinThemeResource.getColor(context, R.color.skin_icf_primary)
        }

        return null

    }

    override fun getIconfontFallbackNowTypeface(icon: String): Typeface? {
        return getIconfontFallbackNowTypeface(IconfontHandler.getIcon(icon).code)
    }

    fun getIconfontFallbackNowTypeface(icon: Int): Typeface? {
        // Null here means the current theme's font has the glyph, so no override is needed; later
        // sources are consulted only when earlier ones lack the code.
        if(currentSkinThemeTypefaceDefinition?.glyphsUnicodeSet?.contains(icon) == true) return null

        if(defaultInnerSkinThemeIcfDefinition?.glyphsUnicodeSet?.contains(icon) == true) {
            return defaultInnerSkinThemeTypeFace
        }

        if(SkinThemeManager.appUiIcfDefinition?.glyphsUnicodeSet?.contains(icon) == true) {
            return SkinThemeManager.appUiTypeFace
        }

        return null
    }

    /**
     * True when any of the same three glyph sets used for fallback contains the code.
     */
    override fun iconfontTypefaceLegal(icon: Int): Boolean {
        if(currentSkinThemeTypefaceDefinition?.glyphsUnicodeSet?.contains(icon) == true) return true

        if(defaultInnerSkinThemeIcfDefinition?.glyphsUnicodeSet?.contains(icon) == true) return true

        if(SkinThemeManager.appUiIcfDefinition?.glyphsUnicodeSet?.contains(icon) == true) return true

        return false
    }
}
