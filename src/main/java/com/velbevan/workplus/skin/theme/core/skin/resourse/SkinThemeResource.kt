/*
 * Resolves skin-aware colors, drawables, fonts, text sizes and iconfont drawables. Id-based color
 * and drawable lookups go through SkinCompatResources, and getColor(Int) uses plain resources
 * until SkinThemeManager is initialized. Typeface, named image and iconfont drawable lookups cast
 * SkinCompatResources' strategy to ISkinThemeLoadStrategy and return null when that cast fails.
 * Iconfont legality, color and fallback typeface go straight to SkinThemeManager's iconfont
 * handler.
 */
package com.velbevan.workplus.skin.theme.core.skin.resourse

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.velbevan.workplus.skin.theme.SkinThemeManager
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.skin.theme.core.skin.loader.ISkinThemeLoadStrategy
import com.selnotro.atwork.infrastructure.utils.extension.toColor
import com.selnotro.atwork.infrastructure.utils.extension.toColorDrawable
import com.selnotro.atwork.infrastructure.utils.extension.toColorIntCompat
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.utils.setSizeDp
import com.mikepenz.iconics.utils.setSizePx
import skin.support.SkinCompatManager
import skin.support.content.res.SkinCompatResources

/**
 * Obtain skin colorInt, colorDrawable and drawable from SkinManager.
 */
class SkinThemeResource {

  companion object {

    /**
     * Resolve a color string: "skin_{name}" from the current skin theme colors,
     * then a parseable color string, then the given colorRes, then a compat conversion.
     */
    @JvmStatic
    @ColorInt
    fun getColorCheckSkin(context: Context, colorStr: String?,
                          @ColorRes colorRes: Int?): Int {
        // A "skin_" prefix names a key in the current skin theme color map, so "skin_primary"
        // looks up "primary"; if that key is absent, the string falls through to the steps below.
        if (colorStr?.startsWith("skin_") == true) {
            val skinColorString = colorStr.substringAfter("skin_")
            getColor(context, skinColorString)?.let {
                return it
            }
        }

        // Color.parseColor throws on strings it cannot read, including a leftover "skin_primary",
        // so a failure just moves on to colorRes; a null colorStr also yields null here.
        runCatching {
            // #6AC941
            colorStr?.let { Color.parseColor(it) }
        }.getOrNull()?.let {
            return it
        }

        // The resource id goes through the skin-aware getColor, so skinned values win here too.
        colorRes?.let { return toSkinColor(it, context) }

        return colorStr.toColorIntCompat()
    }

    @JvmStatic
    @ColorInt
    fun getColor(context: Context, @ColorRes colorRes: Int): Int {
        // Before SkinThemeManager is initialized the skin library is bypassed and the plain
        // resource color is used.
        if (!SkinThemeManager.isInitialized()) return toColor(colorRes, context)

        return SkinCompatResources.getColor(context, colorRes)
    }

    @JvmStatic
    @ColorInt
    fun getColor(context: Context, skinColorStr: String): Int? {
        // The stored value goes to Color.parseColor as is, so it must be a form that method
        // accepts; null means the key is missing or no theme colors are loaded.
        SkinThemeManager.currentSkinThemeColor?.get(skinColorStr)?.let { colorStr ->
            return Color.parseColor(colorStr)
        }
        return null
    }

    /**
     * Unlike getColor(Int), this and the next two lookups call SkinCompatResources with no
     * initialization check.
     */
    @JvmStatic
    fun getColorDrawable(context: Context, @ColorRes colorRes: Int): ColorDrawable =
            SkinCompatResources.getColor(context, colorRes).toColorDrawable()

    @JvmStatic
    fun getColorStateList(context: Context, @ColorRes colorRes: Int): ColorStateList =
      SkinCompatResources.getColorStateList(context, colorRes)

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable? {
        return SkinCompatResources.getDrawable(context, drawableRes)
    }

    fun getDrawableAndSkinPaint(context: Context, @DrawableRes drawableRes: Int,
                           @ColorRes tintColorRes: Int): Drawable? {
        // The tint is applied to the drawable just obtained; a missing drawable yields null and
        // nothing is tinted.
        return getDrawable(context, drawableRes)?.apply {
            setTint(getColor(context, tintColorRes))
        }
    }

    @JvmStatic
    fun getSkinThemeImageDrawable(resourceName: String): Drawable? {
        // Null when there is no SkinCompatResources instance or its strategy is not an
        // ISkinThemeLoadStrategy.
        return (SkinCompatResources.getInstance()?.strategy as? ISkinThemeLoadStrategy)?.getSkinThemeImageDrawable(resourceName)
    }

    fun getAppFont(): Typeface? {
        return (SkinCompatResources.getInstance()?.strategy as? ISkinThemeLoadStrategy)?.getAppFont()
    }

    fun iconfontTypefaceLegal(iconCode: Int): Boolean {
        val typefaceHandler = SkinThemeManager.skinIconfontCoreHandler
        return typefaceHandler.iconfontTypefaceLegal(iconCode)
    }

    fun getIconfontColor(context: Context, icon: String): Int? {
        val typefaceHandler = SkinThemeManager.skinIconfontCoreHandler
        return typefaceHandler.getIconfontColor(context, icon)
    }

    fun getIconfontFallbackTypeface(icon: String): Typeface? {
        val typefaceHandler = SkinThemeManager.skinIconfontCoreHandler
        return typefaceHandler.getIconfontFallbackNowTypeface(icon)
    }

    fun getIconfontDrawable(context: Context, icon: String): IconicsDrawable? {
        return (SkinCompatResources.getInstance()?.strategy as? ISkinThemeLoadStrategy)?.getIconfontDrawable(context, icon)
    }

    fun getSkinTextSizePx(context: Context, @AttrRes attrRes: Int): Float {
      val theme: Resources.Theme = context.theme
      val value = TypedValue()
      // resolveRefs is true, so an attribute pointing at a dimension resource is followed to its
      // value; getDimension then converts it to pixels, e.g. 16dp at density 2 gives 32f.
      theme.resolveAttribute(attrRes, value, true)
      return value.getDimension(context.resources.displayMetrics)
    }

    fun getIconfontDrawableBySizePx(context: Context, icon: String, sizePx: Int): IconicsDrawable? {
      // The size is set only on a non-null drawable and null passes through; the dp variant below
      // differs only in the unit.
      val iconicsDrawable = getIconfontDrawable(context, icon)
      iconicsDrawable?.setSizePx(sizePx)
      return iconicsDrawable
    }

    @JvmStatic
    fun getIconfontDrawableBySizeDp(context: Context, icon: String, sizeDp: Int): IconicsDrawable? {
        val iconicsDrawable = getIconfontDrawable(context, icon)
        iconicsDrawable?.setSizeDp(sizeDp)
        return iconicsDrawable
    }
  }
}
