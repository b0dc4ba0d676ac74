package com.selnotro.atwork.modules.file.component

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.selnotro.atwork.modules.file.adapter.EnlargedImageAdapter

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
     * The children are in the order the pages were added, not in page order, so the selected page's
     * child is found by the view its adapter built for it (-1 while it has none).
     */
    private fun viewIndexOf(position: Int): Int = indexOfChild((adapter as? EnlargedImageAdapter)?.getView(position))
}
