/*
 * Runs its check after every layout pass. keyboardShowing keeps the last reported state, so each
 * show or hide is reported once, not on every layout.
 */
package com.velbevan.workplus.ui.component.common

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * 能感知软键盘弹出/收起的 RelativeLayout: 可见区域高度减少超过屏幕 1/4 视为键盘弹出
 */
open class KeyboardRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private var listener: OnKeyboardStateChangeListener? = null

    private var keyboardShowing = false

    fun setOnKeyboardStateListener(listener: OnKeyboardStateChangeListener?) {
        this.listener = listener
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val rect = Rect()
        getWindowVisibleDisplayFrame(rect)
        val screenHeight = rootView.height
        if (0 >= screenHeight) {
            return
        }
        // Height hidden below the visible frame. For example, a 2000 px root with the visible
        // bottom at 1200 px gives 800, which is above 2000 / 4 = 500, so the keyboard counts as
        // shown.
        val keyboardHeight = screenHeight - rect.bottom
        if (keyboardHeight > screenHeight / 4) {
            if (!keyboardShowing) {
                keyboardShowing = true
                listener?.onKeyBoardShow(keyboardHeight)
            }
        } else if (keyboardShowing) {
            keyboardShowing = false
            listener?.onKeyBoardHide()
        }
    }
}
