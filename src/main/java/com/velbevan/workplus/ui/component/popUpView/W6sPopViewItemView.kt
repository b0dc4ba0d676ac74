/*
 * Builds a menu row in code: a vertical layout holding a horizontal row of icon, title and badge,
 * followed by a divider. The setItem overloads fill in the icon and title. setRedDot switches the
 * badge between a fixed dot, a count and hidden, and setLine toggles the divider. Every size goes
 * through dp.
 */
package com.velbevan.workplus.ui.component.popUpView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * W6sPopUpView 中的一行: 左侧图标 (可无), 右侧文字, 可在底部带分隔线
 */
class W6sPopViewItemView(context: Context) : LinearLayout(context) {

    /**
     * Declared before the views because their initializers call dp, and Kotlin runs property
     * initializers in declaration order.
     */
    private val density = resources.displayMetrics.density

    private val contentView = LinearLayout(context).apply {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(dp(16), dp(12), dp(24), dp(12))
    }

    private val iconView = ImageView(context)

    private val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        setTextColor(Color.parseColor("#FF191B1D"))
    }

    private val badgeView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        background = GradientDrawable().apply {
            cornerRadius = dp(9).toFloat()
            setColor(Color.parseColor("#FFF5222D"))
        }
        visibility = GONE
    }

    private val lineView = View(context).apply {
        setBackgroundColor(Color.parseColor("#FFE6E6E6"))
        visibility = GONE
    }

    init {
        orientation = VERTICAL
        // The icon is 20dp square with 10dp before the title, and the badge sits 8dp after the
        // title.
        contentView.addView(iconView, LayoutParams(dp(20), dp(20)).apply { marginEnd = dp(10) })
        contentView.addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        contentView.addView(badgeView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = dp(8) })
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The height of 1 is in pixels, not dp, so the divider stays one pixel thick at every
        // density.
        addView(lineView, LayoutParams(LayoutParams.MATCH_PARENT, 1))
    }

    /**
     * 菜单统一宽度 (px); 0 时按内容自适应
     */
    fun setPopUpViewWidth(width: Int) {
        // Zero or a negative width leaves the current minimum width unchanged.
        if (width > 0) {
            minimumWidth = width
        }
    }

    /**
     * iconRes 为 -1 (或 0) 时不显示图标
     */
    fun setItem(@DrawableRes iconRes: Int, title: String) {
        if (iconRes > 0) {
            iconView.setImageResource(iconRes)
            iconView.visibility = VISIBLE
        } else {
            iconView.visibility = GONE
        }
        titleView.text = title
    }

    /**
     * style: 文字字形 (Typeface.NORMAL / BOLD ...)
     */
    fun setItem(@DrawableRes iconRes: Int, title: String, style: Int) {
        setItem(iconRes, title)
        // Passing the current typeface keeps its family and changes only the style.
        titleView.setTypeface(titleView.typeface, style)
    }

    /**
     * 图标由调用方自行设置 (或隐藏)
     */
    fun setItem(iconSetter: (ImageView) -> Unit, title: String) {
        // Made visible before the setter runs, so the setter can still hide it.
        iconView.visibility = VISIBLE
        iconSetter(iconView)
        titleView.text = title
    }

    /** A small red dot when isShowRedDot, else the number (99+ above 99) when above 0, else nothing. */
    fun setRedDot(isShowRedDot: Boolean, num: Int) {
        when {
            isShowRedDot -> {
                badgeView.text = ""
                // The dot takes precedence over the count. It is a fixed 8dp square with no text
                // or padding, rounded by the badge's corner radius. The layoutParams already exist
                // because init added the badge to contentView.
                badgeView.layoutParams = badgeView.layoutParams.apply { width = dp(8); height = dp(8) }
                badgeView.minWidth = dp(8)
                badgeView.minHeight = dp(8)
                badgeView.setPadding(0, 0, 0, 0)
                badgeView.visibility = VISIBLE
            }
            0 < num -> {
                // For example, 7 shows "7" and 150 shows "99+". The size goes back to wrap content
                // with an 18dp minimum, undoing the dot's fixed size.
                badgeView.text = if (99 < num) "99+" else num.toString()
                badgeView.layoutParams = badgeView.layoutParams.apply { width = LayoutParams.WRAP_CONTENT; height = LayoutParams.WRAP_CONTENT }
                badgeView.minWidth = dp(18)
                badgeView.minHeight = dp(18)
                badgeView.setPadding(dp(5), 0, dp(5), 0)
                badgeView.visibility = VISIBLE
            }
            else -> badgeView.visibility = GONE
        }
    }

    fun setLine(withLine: Boolean) {
        lineView.visibility = if (withLine) VISIBLE else GONE
    }

    fun getTitle(): String = titleView.text.toString()

    fun setTvTitleColor(color: Int) {
        titleView.setTextColor(color)
    }

    fun switchTheme(theme: Theme) {
        // Any theme other than DARK restores the title colour set at construction, which also
        // replaces a colour given through setTvTitleColor.
        titleView.setTextColor(if (Theme.DARK == theme) Color.WHITE else Color.parseColor("#FF191B1D"))
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, dp(9) is 9 * 2.75 + 0.5 = 25.25, giving 25.
     */
    private fun dp(value: Int): Int = (value * density + 0.5f).toInt()
}
