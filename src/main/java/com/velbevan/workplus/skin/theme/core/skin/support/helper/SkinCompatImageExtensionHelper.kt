/*
 * Reads the android:tint resource id from an ImageView's XML attributes and keeps the view's image
 * tint list in step with the current skin. loadFromAttributes must run first to capture the id,
 * then calls applySkin, which the skin library may call again on later skin changes.
 */
package com.velbevan.workplus.skin.theme.core.skin.support.helper

import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ImageView
import com.velbevan.workplus.skin.theme.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import skin.support.widget.SkinCompatHelper

/**
 * SkinCompatImageExtensionHelper 可以自定义设置的控件
 */
class SkinCompatImageExtensionHelper(
    private val imageView: ImageView
) : SkinCompatHelper() {

    private var tintResId = 0

    fun loadFromAttributes(attrs: AttributeSet?, defStyle: Int) {
        var a: TypedArray? = null
        try {
            a = imageView.context.obtainStyledAttributes(
                attrs,
                R.styleable.SkinCompatExtensionImageView,
                defStyle,
                0
            )
            tintResId = a.getResourceId(R.styleable.SkinCompatExtensionImageView_android_tint, 0)
        } finally {
            a?.recycle()
        }
        applySkin()
    }

    override fun applySkin() {
        // The result of checkResourceId is stored back, so later calls reuse it; a result of 0
        // leaves the current tint untouched.
        tintResId = checkResourceId(tintResId)
        if (tintResId != 0) {
            val context = imageView.context
            imageView.imageTintList = SkinThemeResource.getColorStateList(context, tintResId)
        }
    }
}
