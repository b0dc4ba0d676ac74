/*
 * A clickable text span that colours its text with the skin primary colour and passes clicks to
 * the given listener.
 */
package com.selnotro.atwork.modules.widget.util

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.velbevan.workplus.nanxing.R

class WidgetTextClickable(context: Context, listener: View.OnClickListener) : ClickableSpan() {

    private var mListener: View.OnClickListener? = listener

    private var mContext: Context = context

    override fun updateDrawState(ds: TextPaint) {
        // Only the colour is set, because super is not called, so ClickableSpan's default
        // underline is never applied.
        ds.color = mContext.resources.getColor(R.color.skin_primary)


    }

    override fun onClick(widget: View) {

        // The field is nullable even though the constructor always sets it.
        if (null != mListener) {
            mListener!!.onClick(widget)
        }


    }
}
