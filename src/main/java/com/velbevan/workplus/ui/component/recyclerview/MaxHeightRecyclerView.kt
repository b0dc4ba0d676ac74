/*
 * A RecyclerView that passes its height measure spec through a MaxHeightDelegator, set up from the
 * XML attributes, before measuring. maxListViewHeight forwards a new limit and requests layout.
 */
package com.velbevan.workplus.ui.component.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.ui.component.common.MaxHeightDelegator

/**
 * 限制最大高度(app:max_height, 默认屏幕的 3/4) 的 RecyclerView
 */
open class MaxHeightRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    private val maxHeightDelegator = MaxHeightDelegator(context).apply { init(context, attrs) }

    /**
     * The initial -1 is not passed to the delegator, because Kotlin does not call a custom setter
     * for a property's initializer.
     */
    var maxListViewHeight: Int = -1
        set(value) {
            field = value
            maxHeightDelegator.setMaxHeight(value)
            requestLayout()
        }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, maxHeightDelegator.getHeightMeasureSpec(heightSpec))
    }
}
