package com.selnotro.atwork.modules.file.component

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The pager of the enlarged image viewer. Its page listener also hears the index of the selected
 * page's view among the pager's children.
 */
class ItemLargeDetailViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    interface OnPageChangeListener {
        fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

        fun onPageSelected(position: Int, viewIndex: Int)

        fun onPageScrollStateChanged(state: Int)
    }

    private var largeDetailListener: ViewPager.OnPageChangeListener? = null

    /** The last scroll state: only a drag or settle passes its scroll reports on (not the first layout's). */
    private var scrollState = SCROLL_STATE_IDLE

    fun setOnPageChangeListener(listener: OnPageChangeListener?) {
        largeDetailListener?.let { removeOnPageChangeListener(it) }
        if (null == listener) {
            largeDetailListener = null
            return
        }
        largeDetailListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (SCROLL_STATE_IDLE != scrollState) listener.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                listener.onPageSelected(position, viewIndexOf(position))
            }

            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
                listener.onPageScrollStateChanged(state)
            }
        }.also { addOnPageChangeListener(it) }
    }

    /**
     * Pages are kept one on each side, so the selected page is child 0 at the first position and
     * child 1 otherwise.
     */
    private fun viewIndexOf(position: Int): Int = if (0 == position) 0 else minOf(1, childCount - 1).coerceAtLeast(0)
}
