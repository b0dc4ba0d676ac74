package com.selnotro.atwork.modules.task.component

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import kotlin.math.max

/**
 * A pager inside a scroll view: as tall as its tallest page, since a scroll view gives it no
 * height of its own.
 */
class ViewPagerForScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            height = max(height, child.measuredHeight)
        }
        super.onMeasure(widthMeasureSpec, if (height > 0) MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) else heightMeasureSpec)
    }
}
