package com.selnotro.atwork.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 图标 + 文字, 文字后面跟未读数或小红点
 */
open class UnreadTextBehindIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val density = context.resources.displayMetrics.density

    val iconView = ImageView(context)

    val textView = TextView(context)

    private val unreadView = TextView(context)

    private val dotView = View(context)

    init {
        // the icon above its word, so that a row of five entries keeps each word whole
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(iconView)
        textView.gravity = Gravity.CENTER
        textView.setPadding(0, dp(4), 0, 0)
        addView(textView)
        unreadView.background = GradientDrawable().apply {
            setColor(Color.RED)
            cornerRadius = dp(8).toFloat()
        }
        unreadView.setTextColor(Color.WHITE)
        unreadView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        unreadView.gravity = Gravity.CENTER
        unreadView.minWidth = dp(16)
        unreadView.setPadding(dp(4), 0, dp(4), 0)
        unreadView.visibility = View.GONE
        addView(unreadView, LayoutParams(LayoutParams.WRAP_CONTENT, dp(16)))
        dotView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.RED)
        }
        dotView.visibility = View.GONE
        addView(dotView, LayoutParams(dp(8), dp(8)))
    }

    /**
     * 未读数, 不大于 0 时隐藏
     */
    fun unreadNum(num: Int) {
        dotView.visibility = View.GONE
        if (0 >= num) {
            unreadView.visibility = View.GONE
            return
        }
        unreadView.text = if (99 < num) "99+" else num.toString()
        unreadView.visibility = View.VISIBLE
    }

    fun setDotShow(show: Boolean) {
        unreadView.visibility = View.GONE
        dotView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun isDotShow(): Boolean = View.VISIBLE == dotView.visibility

    private fun dp(value: Int): Int = (value * density + 0.5f).toInt()
}
