/*
 * Shows one of two red badges in the top-end corner of a FrameLayout: an 8dp circle, or a
 * pill-shaped label of white 10sp text. refreshLightNotice switches between them from the notice
 * data's type. The dot type shows only the circle; every other type shows only the label.
 */
package com.selnotro.atwork.modules.common.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.selnotro.atwork.api.sdk.app.model.AppNoticeData

/**
 * The badge on a light app's entry, as the app asks through its notice data: a red dot, or a red
 * label with the number or the text.
 */
class LightNoticeItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val vDot = View(context)

    private val tvNotice = TextView(context)

    init {
        val density = context.resources.displayMetrics.density
        vDot.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.RED)
        }
        addView(vDot, LayoutParams((8 * density).toInt(), (8 * density).toInt(), Gravity.END or Gravity.TOP))

        tvNotice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        tvNotice.setTextColor(Color.WHITE)
        tvNotice.gravity = Gravity.CENTER
        // Only side padding is set. The label's height is fixed at 16dp by its layout params, so
        // longer text widens it but never makes it taller.
        tvNotice.setPadding((4 * density).toInt(), 0, (4 * density).toInt(), 0)
        tvNotice.background = GradientDrawable().apply {
            // A radius of half the 16dp height gives the label fully rounded ends.
            cornerRadius = 8 * density
            setColor(Color.RED)
        }
        addView(tvNotice, LayoutParams(LayoutParams.WRAP_CONTENT, (16 * density).toInt(), Gravity.END or Gravity.TOP))
    }

    fun refreshLightNotice(noticeData: AppNoticeData) {
        val isDot = AppNoticeData.TYPE_DOT == noticeData.type
        vDot.visibility = if (isDot) View.VISIBLE else View.GONE
        tvNotice.visibility = if (isDot) View.GONE else View.VISIBLE
        // The number type shows num as digits, e.g. 5 becomes "5". Every other type takes the
        // text, including the dot type, whose label is hidden anyway.
        tvNotice.text = if (AppNoticeData.TYPE_NUM == noticeData.type) noticeData.num.toString() else noticeData.text
    }
}
