/*
 * Both touch entry points run the pager's own handling inside a try. An IllegalArgumentException
 * is swallowed and the event is reported as not handled, so that gesture is dropped instead of
 * crashing the app.
 */
package com.velbevan.workplus.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 修正多点触控(如图片缩放) 时 ViewPager 抛出 pointerIndex out of range 的问题
 */
open class ViewPagerFixed @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onTouchEvent(ev: MotionEvent): Boolean = try {
        super.onTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = try {
        super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }
}
