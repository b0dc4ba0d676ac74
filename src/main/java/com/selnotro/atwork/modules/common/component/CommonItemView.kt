/*
 * Builds a settings row entirely in code: a 52dp RelativeLayout with the name at the left, a
 * right-aligned horizontal group holding mTvRightest and switchBtn, and a 1px divider along the
 * bottom. Both right-hand views start hidden. Callers reach them directly through the public
 * fields, and showSwitchButton toggles only the switch, so the text's visibility is left to
 * callers. Both can be shown at once, with the text placed before the switch.
 */
package com.selnotro.atwork.modules.common.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat

/**
 * 设置列表的一行: 左边名称, 右边说明文字(mTvRightest) 或开关(switchBtn), 底部分割线
 */
class CommonItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    private val tvName = TextView(context)

    @JvmField
    val mTvRightest = TextView(context)

    @JvmField
    val switchBtn = WorkplusSwitchCompat(context)

    private val vLine = View(context)

    init {
        val density = context.resources.displayMetrics.density
        // 16dp in pixels, e.g. 48 px at density 3. It serves as the name's left margin, the right
        // group's right margin and the divider's left inset.
        val padding = (16 * density).toInt()
        // Makes the row full width and 52dp tall (156 px at density 3). Layout params passed to
        // addView by a parent replace these.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (52 * density).toInt())
        setBackgroundColor(R.color.skin_surface_background1_normal.toSkinColor(context))

        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        tvName.setTextColor(R.color.skin_primary_text.toSkinColor(context))
        addView(tvName, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_VERTICAL)
            leftMargin = padding
        })

        val right = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        mTvRightest.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        mTvRightest.setTextColor(R.color.skin_secondary_text.toSkinColor(context))
        // GONE rather than INVISIBLE, so the hidden text takes no room and the switch sits flush
        // at the right edge.
        mTvRightest.visibility = View.GONE
        right.addView(mTvRightest)
        switchBtn.visibility = View.GONE
        right.addView(switchBtn)
        addView(right, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_VERTICAL)
            addRule(ALIGN_PARENT_RIGHT)
            rightMargin = padding
        })

        vLine.setBackgroundColor(Color.parseColor("#FFEEEEEE"))
        // The height 1 is raw pixels, not dp, so the divider is one pixel thick on any screen. The
        // left margin lines it up with the name.
        addView(vLine, LayoutParams(LayoutParams.MATCH_PARENT, 1).apply {
            addRule(ALIGN_PARENT_BOTTOM)
            leftMargin = padding
        })
    }

    fun setCommonName(name: String?) {
        tvName.text = name
    }

    fun showSwitchButton(show: Boolean) {
        switchBtn.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setLineVisible(visible: Boolean) {
        vLine.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
