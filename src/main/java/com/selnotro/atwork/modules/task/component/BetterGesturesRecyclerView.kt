package com.selnotro.atwork.modules.task.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A vertical list that takes over a gesture only once it moves more vertically than sideways, so
 * that rows that swipe sideways keep their gestures.
 */
class BetterGesturesRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {

    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
            }
            MotionEvent.ACTION_MOVE -> if (abs(e.x - downX) > abs(e.y - downY)) {
                return false
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
