/*
 * Gives the foreground frame layout a skinnable background. The helper reads it from the
 * attributes, records ids passed to setBackgroundResource, and reapplies them in applySkin.
 */
package com.velbevan.workplus.skin.theme.core.skin.support.view.foreground

import android.content.Context
import android.util.AttributeSet

import com.velbevan.workplus.ui.component.foregroundview.ForegroundFrameLayout

import skin.support.widget.SkinCompatBackgroundHelper
import skin.support.widget.SkinCompatSupportable

/**
 * Only the (Context, AttributeSet?) constructor exists, and the helper reads attributes with
 * default style 0.
 */
class SkinForegroundFrameLayout(context: Context, attrs: AttributeSet?) : ForegroundFrameLayout(context, attrs), SkinCompatSupportable {

    private val backgroundTintHelper: SkinCompatBackgroundHelper = SkinCompatBackgroundHelper(this)

    init {
        backgroundTintHelper.loadFromAttributes(attrs, 0)
    }

    override fun setBackgroundResource(resId: Int) {
        super.setBackgroundResource(resId)
        backgroundTintHelper.onSetBackgroundResource(resId)
    }

    override fun applySkin() {
        backgroundTintHelper.applySkin()
    }
}
