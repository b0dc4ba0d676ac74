package com.velbevan.workplus.skin.theme.core.skin.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.iconfont.component.IconfontHandler
import com.velbevan.workplus.ui.iconfont.component.extension.iconfontLegal
import com.mikepenz.iconics.IconicsDrawable

/**
 * Set skin typefaceFont to TextView.
 *
 * Keeps the current typeface if no app font is available.
 */
fun TextView.setAppTypeFace() {
    SkinThemeResource.getAppFont()?.let {
        typeface = it
    }
}

@JvmName("setAppTypeFaceOf")
fun setAppTypeFace(textView: TextView) = textView.setAppTypeFace()

/**
 * The size comes from a theme attribute already converted to pixels, so it is applied as
 * COMPLEX_UNIT_PX to avoid scaling it a second time.
 */
fun TextView.setSkinTextSize(@AttrRes attrRes: Int) {
    val size = SkinThemeResource.getSkinTextSizePx(context, attrRes)
    setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
}

/**
 * Obtain colorInt from SkinManager
 */
fun toSkinColor(@ColorRes colorRes: Int, context: Context): Int = SkinThemeResource.getColor(context, colorRes)

@JvmName("toSkinColorOf")
fun @receiver:ColorRes Int.toSkinColor(context: Context): Int = toSkinColor(this, context)

/**
 * Obtain drawable from SkinManager
 *
 */
fun toSkinDrawable(@DrawableRes drawableRes: Int, context: Context): Drawable? = SkinThemeResource.getDrawable(context, drawableRes)

@JvmName("toSkinDrawableOf")
fun @receiver:DrawableRes Int.toSkinDrawable(context: Context): Drawable? = toSkinDrawable(this, context)

/**
 * Set skinColor to TextView.
 */
fun TextView.setSkinTextColor(@ColorRes colorRes: Int) {
    setTextColor(SkinThemeResource.getColor(context, colorRes))
}

/**
 * Set skinDrawable as the View background.
 */
fun View.setSkinBackground(@DrawableRes drawableRes: Int) {
    background = SkinThemeResource.getDrawable(context, drawableRes)
}

/**
 * Set skin drawable to imageView.
 */
fun ImageView.setImageAndSkinPaint(@DrawableRes drawableRes: Int, @ColorRes tintColorRes: Int) {
    setImageDrawable(SkinThemeResource.getDrawableAndSkinPaint(context, drawableRes, tintColorRes))
}

/**
 * Whether the iconfont is legal and its character is supported by the skin iconfont typeface.
 */
fun IconicsDrawable.skinIconfontLegal(): Boolean {
    // Only an explicit false from iconfontLegal ends the check here. Otherwise the resolved
    // character must also be supported by the skin iconfont typeface.
    return (iconfontLegal(this)).run {
        if (false == this) return@skinIconfontLegal false

        // Uses the drawable's own icon character first and resolves it from iconText only when no
        // icon is set.
        val character = icon?.character ?: IconfontHandler.getIcon(iconText!!)
        SkinThemeResource.iconfontTypefaceLegal(character.code)
    }
}
