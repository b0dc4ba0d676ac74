/*
 * Gives the LinearLayout a default press-feedback foreground at construction. If no foreground
 * came from XML or a style, it resolves the theme's selectableItemBackground and uses that
 * drawable.
 */
package com.velbevan.workplus.ui.component.foregroundview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout

/**
 * 带点击前景(按下时的水波纹/高亮) 的 LinearLayout; 布局里没设 android:foreground 时用系统的 selectableItemBackground
 */
open class ForegroundLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        if (null == foreground) {
            val outValue = TypedValue()
            // Both a successful lookup and a non-zero resource id are required. Otherwise the view
            // is left without a foreground.
            if (context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true) && 0 != outValue.resourceId) {
                foreground = context.getDrawable(outValue.resourceId)
            }
        }
    }
}
