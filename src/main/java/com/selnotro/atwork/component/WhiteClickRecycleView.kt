package com.selnotro.atwork.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 点击到列表空白处(没有条目的位置) 时回调 onTouchInvalidPosition
 */
open class WhiteClickRecycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    fun interface OnTouchInvalidPositionListener {
        fun onTouchInvalidPosition(motionEvent: Int): Boolean
    }

    private var listener: OnTouchInvalidPositionListener? = null

    fun setOnTouchInvalidPositionListener(listener: OnTouchInvalidPositionListener?) {
        this.listener = listener
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val current = listener
        if (null != current && isEnabled && null == findChildViewUnder(e.x, e.y)) {
            return current.onTouchInvalidPosition(e.actionMasked)
        }
        return super.onTouchEvent(e)
    }
}
