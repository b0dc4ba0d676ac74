/*
 * Lets an image view be re-themed at run time. The constructor passes the layout attributes to a
 * background helper, an image helper and an extension helper; with the default defStyleAttr of 0,
 * no default style is looked up. Only the background and image resource setters are intercepted,
 * each letting the platform act first and then handing the id to its helper. applySkin runs the
 * helpers in that same order.
 */
package com.velbevan.workplus.skin.theme.core.skin.support.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.velbevan.workplus.skin.theme.core.skin.support.helper.SkinCompatImageExtensionHelper
import skin.support.widget.SkinCompatBackgroundHelper
import skin.support.widget.SkinCompatImageHelper
import skin.support.widget.SkinCompatSupportable

/**
 * Image view that follows skin changes: the image, its tint and the background are re-resolved
 * whenever the skin framework calls applySkin.
 */
class SkinCompatExtensionImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), SkinCompatSupportable {

    /**
     * Nullable and assigned in init because the super constructor runs first and may already call
     * the overrides.
     */
    private var backgroundTintHelper: SkinCompatBackgroundHelper? = null
    private var imageHelper: SkinCompatImageHelper? = null
    private var imageExtensionHelper: SkinCompatImageExtensionHelper? = null

    init {
        backgroundTintHelper = SkinCompatBackgroundHelper(this).also { it.loadFromAttributes(attrs, defStyleAttr) }
        imageHelper = SkinCompatImageHelper(this).also { it.loadFromAttributes(attrs, defStyleAttr) }
        imageExtensionHelper = SkinCompatImageExtensionHelper(this).also { it.loadFromAttributes(attrs, defStyleAttr) }
    }

    override fun setBackgroundResource(@DrawableRes resId: Int) {
        super.setBackgroundResource(resId)
        backgroundTintHelper?.onSetBackgroundResource(resId)
    }

    override fun setImageResource(@DrawableRes resId: Int) {
        super.setImageResource(resId)
        imageHelper?.setImageResource(resId)
    }

    override fun applySkin() {
        backgroundTintHelper?.applySkin()
        imageHelper?.applySkin()
        imageExtensionHelper?.applySkin()
    }
}
