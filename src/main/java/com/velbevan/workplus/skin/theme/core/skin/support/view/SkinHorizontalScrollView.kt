/*
 * The constructor gives the layout attributes and the platform horizontal scroll style to a
 * background helper. setBackgroundResource reports ids set in code to it after the platform
 * applies them, and applySkin forwards each skin change.
 */
package com.velbevan.workplus.skin.theme.core.skin.support.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import androidx.annotation.DrawableRes
import skin.support.widget.SkinCompatBackgroundHelper
import skin.support.widget.SkinCompatSupportable

/**
 * Horizontal scroll view whose background follows skin changes.
 */
class SkinHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.horizontalScrollViewStyle
) : HorizontalScrollView(context, attrs, defStyleAttr), SkinCompatSupportable {

    /**
     * Nullable because init runs after the super constructor, which may already call
     * setBackgroundResource.
     */
    private var backgroundTintHelper: SkinCompatBackgroundHelper? = null

    init {
        backgroundTintHelper = SkinCompatBackgroundHelper(this).also { it.loadFromAttributes(attrs, defStyleAttr) }
    }

    override fun setBackgroundResource(@DrawableRes resId: Int) {
        super.setBackgroundResource(resId)
        backgroundTintHelper?.onSetBackgroundResource(resId)
    }

    override fun applySkin() {
        backgroundTintHelper?.applySkin()
    }
}
