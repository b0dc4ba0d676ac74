package com.selnotro.atwork.utils.selecttext

import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.Session

/**
 * Sets up a text selection on a TextView: the colours of its two cursor handles and of the
 * selected text, and the session the text belongs to (null outside a chat).
 */
class SelectBuilder(val mTextView: TextView, val mSession: Session? = null) {

    var mCursorHandleColor: Int = 0xFF3366FF.toInt()
        private set

    var mSelectedColor: Int = 0x663366FF
        private set

    fun setCursorHandleColor(color: Int): SelectBuilder = apply { mCursorHandleColor = color }

    fun setSelectedColor(color: Int): SelectBuilder = apply { mSelectedColor = color }

    fun build(): SelectWorker = SelectWorker(this)
}
