/*
 * Sizes the pager's height to one page's content instead of the parent's spec. The page is the
 * view last passed to reMeasureCurrentPage. When that is null, it is the child tagged TAG plus
 * currentItem, such as "AdjustHeightViewPager2" for item 2.
 */
package com.selnotro.atwork.component.viewPager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * 高度随当前页变化的 ViewPager: 页面以 TAG + 位置 作 tag, 切页后调用 reMeasureCurrentPage(当前页)
 */
open class AdjustHeightViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    companion object {
        const val TAG = "AdjustHeightViewPager"
    }

    private var currentView: View? = null

    /**
     * Passing null falls back to the tag lookup in onMeasure.
     */
    fun reMeasureCurrentPage(view: View?) {
        currentView = view
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        val view = currentView ?: findViewWithTag(TAG + currentItem)
        if (null != view) {
            // An unspecified height lets the page report its full content height, which then
            // becomes the pager's exact height; with no page found the incoming spec is kept.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            heightSpec = MeasureSpec.makeMeasureSpec(view.measuredHeight, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
