/*
 * Lays its children out side by side: the first is measured to the row's full width and the rest
 * at their own widths past its right edge, so they show only once the row scrolls left. A sideways
 * drag beyond the touch slop is taken from the children and scrolls the row between zero and the
 * actions' summed width. On release the row snaps fully open or shut. Clicks set through
 * setOnItemClickListener close the row, then report the child's index.
 */
package com.selnotro.atwork.modules.task.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * A row whose first child fills the width and whose other children (the actions) wait to its
 * right, shown by swiping the row left. A click on child n reports n: 0 is the row itself.
 */
class RightSwipeViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    private var onItemClickListener: ((itemView: View, which: Int, view: View) -> Unit)? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false

    fun setOnItemClickListener(listener: (itemView: View, which: Int, view: View) -> Unit) {
        onItemClickListener = listener
        // Only children present at this call get a listener, each keeping its own index i, so the
        // row needs all its children before this is called.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.setOnClickListener {
                scrollTo(0, 0)
                onItemClickListener?.invoke(this, i, child)
            }
        }
    }

    private val menuWidth: Int
        get() = (1 until childCount).sumOf { getChildAt(it).measuredWidth }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childWidthSpec = if (i == 0) MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            // Height follows the child's own layout height against the row's height spec, with no
            // padding; the row takes the tallest child.
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, child.layoutParams.height))
            height = max(height, child.measuredHeight)
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(left, 0, left + child.measuredWidth, measuredHeight)
            left += child.measuredWidth
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                // Stops the parent list from taking the gesture back once the row is being swiped.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // The finger's motion since the last event moves the row, clamped to the actions:
                // with 200 pixels of actions, scrollX 150 and a 60 pixel move to the right, the
                // row goes to 90.
                scrollTo(min(max(scrollX + (lastX - event.x).toInt(), 0), menuWidth), 0)
                lastX = event.x
            }
            // From that 90, half of 200 is 100, so the row shuts to 0; at 101 it would open to
            // 200.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // past half of the actions' width the row stays open
                scrollTo(if (scrollX > menuWidth / 2) menuWidth else 0, 0)
                dragging = false
            }
        }
        return true
    }
}
