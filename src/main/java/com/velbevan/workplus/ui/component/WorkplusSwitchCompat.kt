package com.velbevan.workplus.ui.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * 开关; setOnClickNotPerformToggle 设置后, 点击只回调而不自动切换, 由回调决定是否 toggle()
 */
open class WorkplusSwitchCompat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.switchStyle) :
    SwitchCompat(context, attrs, defStyleAttr) {

    private var clickNotPerformToggleListener: OnClickListener? = null

    fun setOnClickNotPerformToggle(listener: OnClickListener?) {
        clickNotPerformToggleListener = listener
    }

    override fun performClick(): Boolean {
        val listener = clickNotPerformToggleListener ?: return super.performClick()
        listener.onClick(this)
        return true
    }
}
