/*
 * Caps the scroll view's height: a MaxHeightDelegator set up from the XML attributes rewrites the
 * height spec in every onMeasure, and setting maxHeight hands it the new cap and requests layout
 * so the next measure uses it.
 */
package com.velbevan.workplus.ui.component.scrollView

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.velbevan.workplus.ui.component.common.MaxHeightDelegator

/**
 * 限制最大高度(app:max_height, 默认屏幕的 3/4) 的 ScrollView
 */
open class MaxHeightScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ScrollView(context, attrs, defStyleAttr) {

    private val maxHeightDelegator = MaxHeightDelegator(context).apply { init(context, attrs) }

    /**
     * Reads -1 until a value is set here; a cap from the XML attribute lives only in the
     * delegator.
     */
    var maxHeight: Int = -1
        set(value) {
            field = value
            maxHeightDelegator.setMaxHeight(value)
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, maxHeightDelegator.getHeightMeasureSpec(heightMeasureSpec))
    }
}
