/*
 * A two-label row view that inflates item_common_text into itself and fills a left and a right
 * TextView from a CommonTextLabel. setTextLabel sends each side's text, drawable resource and
 * position through one shared helper, which either clears the compound drawables or places one
 * drawable on a single side.
 */
package com.velbevan.workplus.ui.component.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.velbevan.workplus.ui.component.R
import com.velbevan.workplus.vo.CommonTextLabel

class CommonTextLabelItemView(context: Context) : RelativeLayout(context) {

    private lateinit var tvLeftLabel: TextView

    private lateinit var tvRightLabel: TextView

    init {
        // Inflating with this as root attaches the layout here and returns this view, so the
        // lookups search the inflated children and the lateinit labels are set before any setter
        // runs.
        LayoutInflater.from(context).inflate(R.layout.item_common_text, this).run {
            tvLeftLabel = findViewById(R.id.tv_left_label)
            tvRightLabel = findViewById(R.id.tv_right_label)
        }
    }

    final fun getLeftLabel(): TextView = tvLeftLabel

    final fun getRightLabel(): TextView = tvRightLabel

    fun setTextLabel(commonTextLabel: CommonTextLabel) {
        setLeftText(commonTextLabel.leftText, commonTextLabel.leftDrawableRes, commonTextLabel.leftDrawablePos)
        setRightText(commonTextLabel.rightText, commonTextLabel.rightDrawableRes, commonTextLabel.rightDrawablePos)
    }

    private fun setLeftText(text: String?, drawableRes: Int, drawablePos: Int) {
        tvLeftLabel.text = text
        setTextDrawable(tvLeftLabel, drawableRes, drawablePos)
    }

    private fun setRightText(text: String?, drawableRes: Int, drawablePos: Int) {
        tvRightLabel.text = text
        setTextDrawable(tvRightLabel, drawableRes, drawablePos)
    }

    private fun setTextDrawable(view: TextView, drawableRes: Int, drawablePos: Int) {
        // A resource of -1 means no icon, and clearing all four sides removes an icon left by an
        // earlier label.
        if (drawableRes == -1) {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            return
        }

        // 1 左, 2 上, 3 右, 4 下
        when(drawablePos) {
            // Each branch sets one side and nulls the other three, so pos 3 puts the icon right of
            // the text and drops any earlier left icon; a position outside 1 to 4 clears all
            // sides.
            1 -> view.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(drawableRes), null, null, null)
            2 -> view.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(drawableRes), null, null)
            3 -> view.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(drawableRes), null)
            4 -> view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, resources.getDrawable(drawableRes))
            else -> view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

    }

}
