package com.selnotro.atwork.modules.chat.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * The message list, which can stop taking touches for itself (while messages are being picked by
 * sliding, the slide selects instead of scrolling).
 */
class InterceptRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    /** While false the list neither scrolls nor intercepts touches. */
    var interceptEnabled = true

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = interceptEnabled && super.onInterceptTouchEvent(e)

    override fun onTouchEvent(e: MotionEvent): Boolean = if (interceptEnabled) super.onTouchEvent(e) else false
}
