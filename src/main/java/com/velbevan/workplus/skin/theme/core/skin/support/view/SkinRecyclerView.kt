/*
 * Gives a RecyclerView a skinnable background. One helper reads the background from the inflation
 * attributes, records ids passed to setBackgroundResource, and reapplies them when applySkin runs.
 */
package com.velbevan.workplus.skin.theme.core.skin.support.view

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.velbevan.workplus.skin.theme.R

import skin.support.widget.SkinCompatBackgroundHelper
import skin.support.widget.SkinCompatSupportable

/**
 * The default style attribute comes from this module's R. It is used only by the helper, because
 * the RecyclerView superclass receives just context and attrs.
 */
class SkinRecyclerView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.recyclerViewStyle
) : RecyclerView(context, attrs), SkinCompatSupportable {

    private val backgroundTintHelper: SkinCompatBackgroundHelper = SkinCompatBackgroundHelper(this)

    init {
        backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr)
    }


    override fun setBackgroundResource(@DrawableRes resId: Int) {
        super.setBackgroundResource(resId)
        backgroundTintHelper.onSetBackgroundResource(resId)
    }


    override fun applySkin() {
        backgroundTintHelper.applySkin() // get the theme res and apply in drawableRes
    }

}
