/*
 * Gives a ListView a skinnable background. The helper reads the background from the attributes,
 * records later ids set through setBackgroundResource, and reapplies them in applySkin.
 */
package com.velbevan.workplus.skin.theme.core.skin.support.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

import androidx.annotation.DrawableRes

import skin.support.widget.SkinCompatBackgroundHelper
import skin.support.widget.SkinCompatSupportable

/**
 * defStyleAttr is passed only to the helper's attribute lookup. The ListView superclass receives
 * just context and attrs.
 */
class SkinListView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.listViewStyle
) : ListView(context, attrs), SkinCompatSupportable {

    private val backgroundTintHelper: SkinCompatBackgroundHelper = SkinCompatBackgroundHelper(this)

    init {
        backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr)
    }


    /**
     * The platform applies the id first. The helper then keeps it for later skin changes.
     */
    override fun setBackgroundResource(@DrawableRes resId: Int) {
        super.setBackgroundResource(resId)
        backgroundTintHelper.onSetBackgroundResource(resId)
    }


    override fun applySkin() {
        backgroundTintHelper.applySkin() // get the theme res and apply in drawableRes
    }

}
