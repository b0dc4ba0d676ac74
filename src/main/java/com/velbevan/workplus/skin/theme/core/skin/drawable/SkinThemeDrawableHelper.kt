/*
 * Builds drawables for the active skin from resource entry names, and returns null for any
 * resource that isn't skinned. Names with the w6s_skin_img_ prefix load image files under the
 * current skin's image path. Names with the skin_shape_ prefix get a mutated GradientDrawable
 * tinted with a matching skin colour. Names with the skin_selector_ prefix get a StateListDrawable
 * built from a colour's _pressed and _normal entries. Every call reads SkinThemeManager's current
 * state at the moment it runs.
 */
package com.velbevan.workplus.skin.theme.core.skin.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.velbevan.ktx.resources.getResourceEntryNameOrNull
import com.velbevan.workplus.skin.theme.SkinThemeManager
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.extension.toColorDrawable
import com.selnotro.atwork.infrastructure.utils.extension.toColorIntCompat

fun getSkinThemeImageDrawable(context: Context, @DrawableRes resId: Int) : Drawable?{
    val name = context.resources.getResourceEntryNameOrNull(resId)?: return null
    return getSkinThemeImageDrawable(name)
}

fun getSkinThemeImageDrawable(resourceName: String) : Drawable?{

    if (!resourceName.startsWith("w6s_skin_img_")) {
        return null
    }

    val skinBasePath = SkinThemeManager.currentSkinThemeImgDataPath?: return null
    // The name is appended directly, so the base path must end with a separator; for example,
    // /skin/ plus w6s_skin_img_logo gives /skin/w6s_skin_img_logo.
    val path = skinBasePath + resourceName

    val realPath = existSkinImgResFile(path)

    if (StringUtils.isEmpty(realPath)) return null
    realPath?.apply {
        // createFromPath returns null if the file can't be decoded.
        return Drawable.createFromPath(this)
    }
    return null
}

private fun existSkinImgResFile( path: String) : String? {
    val imgExtensions = listOf("@3x.png", ".png", "@3x.jpg", ".jpg")
    for (it in imgExtensions) {
        val newPath = path + it
        if (FileUtil.isExist(newPath)) {
            return newPath
        }
    }
    return null
}

/**
 * 为 GradientDrawable 设置皮肤色
 */
fun getSkinThemeGradientDrawable(context: Context, @DrawableRes resId: Int) : GradientDrawable? {
    val name = context.resources.getResourceEntryNameOrNull(resId)?: return null

    if (!name.startsWith("skin_shape_")) return null

    // The first entry in map order whose skin_shape_<key> is a prefix of the name wins, so keys a
    // and a_b can both match skin_shape_a_b.
    SkinThemeManager.currentSkinThemeColor?.forEach {
        if (name.startsWith("skin_shape_${it.key}")) {
            // mutate gives this drawable its own state, so setColor doesn't tint other drawables
            // loaded from the same resource.
            val mutateDrawable = ContextCompat.getDrawable(context, resId)?.mutate()
            if (mutateDrawable is GradientDrawable) {
                mutateDrawable.setColor(it.value.toColorIntCompat())
                return mutateDrawable
            }
            // A matching key on a non-gradient drawable ends the search with null, and later keys
            // are not tried.
            return null
        }
    }

    return null

}

/**
 * 适配皮肤色的 StateListDrawable
 */
fun getSkinThemeSelectorDrawable(context: Context, @DrawableRes resId: Int) : StateListDrawable?{
    val name = context.resources.getResourceEntryNameOrNull(resId)?: return null

    if (!name.startsWith("skin_selector_")) return null

    SkinThemeManager.currentSkinThemeColor?.forEach {
        // For example, bg_normal and bg_pressed both reduce to bg, so the colours are looked up as
        // bg_pressed and bg_normal.
        val skinKey = it.key.removeSuffix("_normal").removeSuffix("_pressed")
        // The name only has to contain the selector prefix, not start with it, and the first match
        // in map order wins.
        if (name.contains("skin_selector_${skinKey}")) {
            StateListDrawable().apply {
                // The pressed colour serves both the pressed and selected states, and both are
                // added before the empty-state default because a StateListDrawable uses the first
                // state that matches.
                SkinThemeManager.currentSkinThemeColor?.get("${skinKey}_pressed")?.let { color ->
                    addState(intArrayOf(android.R.attr.state_pressed), color.toColorDrawable())
                    addState(intArrayOf(android.R.attr.state_selected), color.toColorDrawable())
                }

                SkinThemeManager.currentSkinThemeColor?.get("${skinKey}_normal")?.let { color ->
                    if(!name.endsWith("_normal_transparent")) {
                        addState(IntArray(0), color.toColorDrawable())
                    }
                }
                // The drawable is returned even when neither colour exists, in which case it has
                // no states.
                return this
            }
        }
    }

    return null
}
