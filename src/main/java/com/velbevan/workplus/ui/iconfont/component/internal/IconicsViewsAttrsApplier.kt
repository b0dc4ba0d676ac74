/*
 * Reads the styled attributes once, gives null when no icon key is set, and recycles the typed
 * array on every path.
 */
package com.velbevan.workplus.ui.iconfont.component.internal

import android.content.Context
import android.util.AttributeSet
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.utils.colorInt
import com.velbevan.workplus.ui.iconfont.R
import com.velbevan.workplus.ui.iconfont.component.typeface.W6sIconFont

/**
 * Builds the drawable that an iconic image view's XML attributes (iiv_icon, iiv_color) describe.
 */
object IconicsViewsAttrsApplier {

    fun getIconicsImageViewDrawable(context: Context, attrs: AttributeSet?): IconicsDrawable? {
        val a = context.obtainStyledAttributes(attrs, R.styleable.IconicsImageView)
        try {
            // A missing icon key yields no drawable rather than a blank one; the finally block
            // still recycles the array.
            val key = a.getString(R.styleable.IconicsImageView_iiv_icon) ?: return null
            return IconicsDrawable(context, W6sIconFont.getIcon(key)).apply {
                // Without iiv_color the drawable keeps its default colour instead of taking 0,
                // which would be transparent.
                if (a.hasValue(R.styleable.IconicsImageView_iiv_color)) {
                    colorInt = a.getColor(R.styleable.IconicsImageView_iiv_color, 0)
                }
            }
        } finally {
            a.recycle()
        }
    }
}
