/*
 * Gives the foreground relative layout a skinnable background. The helper loads it from the
 * attributes, keeps ids passed to setBackgroundResource, and reapplies them in applySkin.
 */
package com.velbevan.workplus.skin.theme.core.skin.support.view.foreground

import android.content.Context
import android.util.AttributeSet

import com.velbevan.workplus.ui.component.foregroundview.ForegroundRelativeLayout

import skin.support.widget.SkinCompatBackgroundHelper
import skin.support.widget.SkinCompatSupportable

/**
 * A single two-argument constructor is declared. The helper's attribute lookup uses default style
 * 0.
 */
class SkinForegroundRelativeLayout(context: Context, attrs: AttributeSet?) : ForegroundRelativeLayout(context, attrs), SkinCompatSupportable {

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
