/*
 * Resolves a colour resource to the active skin's colour by its entry name. Only names with the
 * skin_ prefix are looked up, keyed by the rest of the name, in SkinThemeManager's current colour
 * map. The result is null if the name, the prefix, the map or the key is missing.
 */
package com.velbevan.workplus.skin.theme.core.skin.color

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorRes
import com.velbevan.ktx.resources.getResourceEntryNameOrNull
import com.velbevan.workplus.skin.theme.SkinThemeManager
import com.selnotro.atwork.infrastructure.utils.extension.toColorStateListCompat

fun getSkinThemeColor(context: Context, @ColorRes resId: Int) : ColorStateList? {
    val name = context.resources.getResourceEntryNameOrNull(resId)?: return null
    if (name.startsWith("skin_")) {
        // For example, skin_title_background is looked up under the key title_background.
        return SkinThemeManager.currentSkinThemeColor?.get(name.substringAfter("skin_"))?.toColorStateListCompat()
    }
    return null
}

fun getSkinThemeColorDrawable(context: Context, @ColorRes resId: Int) : ColorDrawable? {
    val color = getSkinThemeColor(context, resId)
    if (color != null) {
        // Only the state list's default colour is used, so any per-state colours are dropped.
        ColorDrawable(color.defaultColor).apply {
            return this
        }
    }
    return null
}
