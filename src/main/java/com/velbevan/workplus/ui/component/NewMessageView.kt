/*
 * Styles itself entirely in code in init: red rounded background, white 10sp text, 16dp minimum
 * size and 4dp side padding. setNum then only switches text and visibility.
 */
package com.velbevan.workplus.ui.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * 新消息数的红色圆角标记, 数量不大于 0 时隐藏, 大于 99 显示 99+
 */
open class NewMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    init {
        val density = context.resources.displayMetrics.density
        background = GradientDrawable().apply {
            setColor(Color.RED)
            // Half the 16dp minimum height, so a badge at its minimum size is round and wider text
            // gives a pill shape.
            cornerRadius = 8 * density
        }
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        gravity = Gravity.CENTER
        minWidth = (16 * density).toInt()
        minHeight = (16 * density).toInt()
        setPadding((4 * density).toInt(), 0, (4 * density).toInt(), 0)
    }

    fun setNum(num: Int) {
        if (0 >= num) {
            visibility = View.GONE
            return
        }
        // For example, 7 shows "7", 99 shows "99" and 100 shows "99+".
        text = if (99 < num) "99+" else num.toString()
        visibility = View.VISIBLE
    }
}
