/*
 * Makes the iconic image view follow skin changes while keeping any drawable a caller sets
 * directly. Four helpers read the background, image source, extended image and iconfont attributes
 * at construction. A flag records whether a drawable was later set by hand. applySkin always
 * reskins the background, but it reapplies the three image helpers only while that flag is false.
 */
package com.velbevan.workplus.skin.theme.core.skin.support.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.annotation.DrawableRes

import com.velbevan.workplus.skin.theme.core.skin.extension.skinIconfontLegal
import com.velbevan.workplus.skin.theme.core.skin.support.helper.SkinCompatImageExtensionHelper
import com.velbevan.workplus.skin.theme.core.skin.support.helper.SkinIconfontHelper
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView
import com.mikepenz.iconics.IconicsDrawable

import skin.support.widget.SkinCompatBackgroundHelper
import skin.support.widget.SkinCompatImageHelper
import skin.support.widget.SkinCompatSupportable

class SkinW6sIconicsImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : W6sIconicImageView(context, attrs, defStyleAttr), SkinCompatSupportable {

    private val backgroundTintHelper: SkinCompatBackgroundHelper = SkinCompatBackgroundHelper(this)
    private var imageHelper: SkinCompatImageHelper = SkinCompatImageHelper(this)
    private val skinCompatImageExtensionHelper: SkinCompatImageExtensionHelper = SkinCompatImageExtensionHelper(this) // compat plus
    private var iconfontHelper: SkinIconfontHelper = SkinIconfontHelper(this) // compat iconfont
    /**
     * Becomes true once a caller sets a drawable directly. For example, after setImageDrawable(d)
     * is called following inflation, later skin changes repaint only the background and d stays.
     */
    private var hasSetDrawableManually = false

    init {
        backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr)
        imageHelper.loadFromAttributes(attrs, defStyleAttr)
        skinCompatImageExtensionHelper.loadFromAttributes(attrs, defStyleAttr)
        iconfontHelper.loadFromAttributes(attrs, defStyleAttr)
        // drawables set while loading attributes do not count as manual
        hasSetDrawableManually = false
    }


    /**
     * Both drawable setters mark the image as chosen by hand, which stops the image helpers from
     * replacing it on skin changes.
     */
    override fun setIconicsDrawable(drawable: IconicsDrawable?) {
        super.setIconicsDrawable(drawable)
        hasSetDrawableManually = true
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        hasSetDrawableManually = true
    }

    override fun setBackgroundResource(@DrawableRes resId: Int) {
        super.setBackgroundResource(resId)
        backgroundTintHelper.onSetBackgroundResource(resId)
    }

    /**
     * Goes through the image helper instead of super, so the helper that reloads images on skin
     * changes keeps the id.
     */
    override fun setImageResource(@DrawableRes resId: Int) {
        imageHelper.setImageResource(resId)
    }


    override fun applySkin() {
        backgroundTintHelper.applySkin() // get the theme res and apply in drawableRes

        // The three image helpers run in this order, so if more than one of them sets a drawable,
        // the last one's result is what shows.
        if (!hasSetDrawableManually) {
            imageHelper.applySkin()
            skinCompatImageExtensionHelper.applySkin()  // workplus image compat
            iconfontHelper.applySkin() // workplus iconfont compat
            // A helper that sets its drawable through setImageDrawable or setIconicsDrawable flips
            // the flag. Resetting it here keeps skin-driven drawables from counting as manual,
            // matching what init does after loading attributes.
            hasSetDrawableManually = false
        }
    }

    /**
     * A null drawable always yields false. Otherwise the skin extension's rule decides.
     */
    override fun iconfontLegal(drawable: IconicsDrawable?): Boolean {
        drawable?.let {
            return drawable.skinIconfontLegal()
        }
        return false
    }

}
