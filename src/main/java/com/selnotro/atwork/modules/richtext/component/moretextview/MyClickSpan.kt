/*
 * Colours its text with the given color and drops ClickableSpan's default underline. A tap is
 * passed on to the listener and is ignored when that listener is null.
 */
package com.selnotro.atwork.modules.richtext.component.moretextview

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** The "more" link at the end of a folded text. */
class MyClickSpan(private val color: Int, private val listener: OnAllSpanClickListener?) : ClickableSpan() {

    interface OnAllSpanClickListener {
        fun onClick(widget: View?)
    }

    override fun onClick(widget: View) {
        listener?.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
