/*
 * Gives the text view a default press-feedback foreground at construction, with textViewStyle as
 * its default style. If no foreground came from XML or a style, it uses the theme's
 * selectableItemBackground.
 */
package com.velbevan.workplus.ui.component.foregroundview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * 带点击前景的 TextView; 布局里没设 android:foreground 时用系统的 selectableItemBackground
 */
open class ForegroundTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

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
