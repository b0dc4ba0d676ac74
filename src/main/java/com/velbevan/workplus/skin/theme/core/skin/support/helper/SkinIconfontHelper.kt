/*
 * Keeps a W6sIconicImageView's icon glyph, typeface and color in step with the current skin.
 * loadFromAttributes captures the iiv_icon text and iiv_color resource id from XML, then calls
 * applySkin, which reuses or builds an IconicsDrawable and hands it back through
 * updateIconicsDrawable.
 */
package com.velbevan.workplus.skin.theme.core.skin.support.helper

import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.velbevan.workplus.skin.theme.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.icon
import skin.support.widget.SkinCompatHelper

/**
 * 处理 W6sIconicsImageView 换肤
 */
class SkinIconfontHelper(
    private val iconicsImageView : W6sIconicImageView
) : SkinCompatHelper() {

    private var iivIconText : String? = null
    /**
     * Holds a color resource id read with getResourceId, resolved through
     * SkinThemeResource.getColor in applySkin; 0 means no color was set in XML.
     */
    @ColorInt private var iivIconColor: Int = 0

    fun loadFromAttributes(attrs: AttributeSet?, defStyle: Int) {
        var a: TypedArray? = null
        try {
            a = iconicsImageView.context.obtainStyledAttributes(attrs, R.styleable.IconicsImageView, defStyle, 0)
            if (a.hasValue(R.styleable.IconicsImageView_iiv_icon)) {
                iivIconText = a.getString(R.styleable.IconicsImageView_iiv_icon)
            }

            if (a.hasValue(R.styleable.IconicsImageView_iiv_color)) {
                iivIconColor = a.getResourceId(R.styleable.IconicsImageView_iiv_color, 0)
            }

        } finally {
            a?.recycle()
        }

        applySkin()
    }

    override fun applySkin() {
        // Without icon text from XML there is nothing to skin, so the view is left as is.
        val iconText = iivIconText ?: return

        // Reuses the view's existing drawable with its icon reset, otherwise asks
        // SkinThemeResource for a new one; if both are null nothing is updated.
        val iconicsDrawable = iconicsImageView.innerIconicsDrawable?.let {
            it.icon(iconText)
            it

        } ?: SkinThemeResource.getIconfontDrawable(iconicsImageView.context, iconText) ?: return

        // 如有后备字体则使用后备字体
        SkinThemeResource.getIconfontFallbackTypeface(iconText)?.apply {
            iconicsDrawable.typeface = this
        }

        // An explicit XML color wins; otherwise the skin's per-icon color applies, and if that is
        // null the drawable keeps its current color.
        if (iivIconColor != 0) {
            iconicsDrawable.colorInt = SkinThemeResource.getColor(iconicsImageView.context, iivIconColor)

        } else SkinThemeResource.getIconfontColor(iconicsImageView.context, iconText)?.apply {
            iconicsDrawable.colorInt = this
        }

        iconicsImageView.updateIconicsDrawable(iconicsDrawable)
    }
}
