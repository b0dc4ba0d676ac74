package com.selnotro.atwork.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * 带未读标记的图标: 右上角显示小红点或未读数
 */
open class UnreadImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val density = context.resources.displayMetrics.density

    val iconView = ImageView(context)

    private val dotView = View(context)

    private val numView = TextView(context)

    init {
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        dotView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.RED)
        }
        dotView.visibility = View.GONE
        addView(dotView, LayoutParams(dp(8), dp(8), Gravity.TOP or Gravity.END))
        numView.background = GradientDrawable().apply {
            setColor(Color.RED)
            cornerRadius = dp(8).toFloat()
        }
        numView.setTextColor(Color.WHITE)
        numView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        numView.gravity = Gravity.CENTER
        numView.minWidth = dp(16)
        numView.setPadding(dp(4), 0, dp(4), 0)
        numView.visibility = View.GONE
        addView(numView, LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP or Gravity.END))
    }

    fun setIcon(@DrawableRes resId: Int) {
        iconView.setImageResource(resId)
    }

    /**
     * 图标大小(dp)
     */
    fun setIconSize(widthDp: Int, heightDp: Int) {
        iconView.layoutParams = (iconView.layoutParams as LayoutParams).apply {
            width = dp(widthDp)
            height = dp(heightDp)
        }
    }

    fun showDot() {
        numView.visibility = View.GONE
        dotView.visibility = View.VISIBLE
    }

    /**
     * 显示未读数, 大于 99 显示 99+, 不大于 0 时隐藏
     */
    fun showUnread(num: Int) {
        if (0 >= num) {
            hideUnread()
            return
        }
        dotView.visibility = View.GONE
        numView.text = if (99 < num) "99+" else num.toString()
        numView.visibility = View.VISIBLE
    }

    fun hideUnread() {
        dotView.visibility = View.GONE
        numView.visibility = View.GONE
    }

    private fun dp(value: Int): Int = (value * density + 0.5f).toInt()
}
