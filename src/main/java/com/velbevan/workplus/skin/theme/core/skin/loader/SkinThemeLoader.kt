/*
 * Serves as the skin-support load strategy, answering color, drawable, font and iconfont lookups
 * from the app's skin theme. loadSkinInBackground installs this object in SkinCompatResources,
 * where SkinThemeResource later finds it by casting the stored strategy to ISkinThemeLoadStrategy.
 * Colors and drawables resolve by resource id through helper functions, while fonts and iconfonts
 * come from handlers held by SkinThemeManager.
 */
package com.velbevan.workplus.skin.theme.core.skin.loader

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.velbevan.ktx.resources.getResourceEntryNameSafely
import com.velbevan.workplus.skin.theme.SkinThemeManager
import com.velbevan.workplus.skin.theme.core.skin.color.getSkinThemeColor
import com.velbevan.workplus.skin.theme.core.skin.color.getSkinThemeColorDrawable
import com.velbevan.workplus.skin.theme.core.skin.drawable.getSkinThemeGradientDrawable
import com.velbevan.workplus.skin.theme.core.skin.drawable.getSkinThemeSelectorDrawable
import com.velbevan.workplus.skin.theme.core.skin.drawable.getSkinThemeImageDrawable as getSkinThemeImageDrawableHelper
import com.mikepenz.iconics.IconicsDrawable
import skin.support.SkinCompatManager
import skin.support.content.res.SkinCompatResources

class SkinThemeLoader : SkinCompatManager.SkinLoaderStrategy,
    ISkinThemeLoadStrategy {

  /**
   * Both color callbacks resolve the id the same way and ignore skinName.
   */
  override fun getColorStateList(
      context: Context,
      skinName: String,
      resId: Int
  ): ColorStateList? {
    val resName = context.resources.getResourceEntryName(resId)
    return getSkinThemeColor(context, resId)
  }

  override fun getColor(context: Context, skinName: String, resId: Int): ColorStateList? {
    val resName = context.resources.getResourceEntryName(resId)
    return getSkinThemeColor(context, resId)
  }

  override fun loadSkinInBackground(context: Context, skinName: String): String? {
    // Installs this loader as the strategy for later SkinCompatResources lookups, then returns the
    // skin name unchanged.
    SkinCompatResources.getInstance().setupSkin(
        context.resources, context.packageName, skinName, this
    )
    return skinName
  }

  override fun getDrawable(context: Context, skinName: String, resId: Int): Drawable? {
    val resName = context.resources.getResourceEntryNameSafely(resId)

    // The first non-null result wins, in this order: image, selector, gradient, then plain color
    // drawable; null when the theme supplies none of them for this id.
    getSkinThemeImageDrawable(context, resId)?.let { return it }
    getSkinThemeSelectorDrawable(context, resId)?.let { return it }
    getSkinThemeGradientDrawable(context, resId)?.let { return it }
    getSkinThemeColorDrawable(context, resId)?.let { return it }
    return null
  }

  override fun getIconfontDrawable(context: Context, icon: String): IconicsDrawable? {
    val typefaceHandler = SkinThemeManager.skinIconfontCoreHandler
    return typefaceHandler.getIconfontDrawable(context, icon)
  }

  override fun getAppFont(): Typeface? = SkinThemeManager.fontCoreHandler.appFontTypeface

  /**
   * Id-based variant used by getDrawable; the name-based override below serves
   * ISkinThemeLoadStrategy callers.
   */
  fun getSkinThemeImageDrawable(context: Context, resId: Int): Drawable? = getSkinThemeImageDrawableHelper(context, resId)

  override fun getSkinThemeImageDrawable(resourceName: String): Drawable? = getSkinThemeImageDrawableHelper(resourceName)

  override fun getTargetResourceEntryName(
      context: Context,
      skinName: String,
      resId: Int,
  ): String {
    return ""
  }

  override fun getType(): Int {
    // Fixed type value this strategy reports to SkinCompatManager.
    return Int.MAX_VALUE - 2
  }

  companion object {}
}
