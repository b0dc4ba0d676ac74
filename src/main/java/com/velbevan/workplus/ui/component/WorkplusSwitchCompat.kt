/*
 * Colours are set once, when the constructor runs initUI, from whatever getMainColor returns at
 * that moment. Calling initUI again repaints with the current main colour.
 */
package com.velbevan.workplus.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.ColorUtils
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor

/**
 * 开关; setOnClickNotPerformToggle 设置后, 点击只回调而不自动切换, 由回调决定是否 toggle().
 * 打开时滑块与轨道用主色 (getMainColor, 子类可随皮肤给出), 关闭时为灰色; 文字用皮肤的主文字色
 */
open class WorkplusSwitchCompat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.switchStyle) :
    SwitchCompat(context, attrs, defStyleAttr) {

    private var clickNotPerformToggleListener: Runnable? = null

    init {
        // initUI calls the open getMainColor during construction, before a subclass's own
        // properties are initialised, so an override must not rely on them.
        initUI()
    }

    fun setOnClickNotPerformToggle(listener: Runnable?) {
        clickNotPerformToggleListener = listener
    }

    override fun performClick(): Boolean {
        // Returning true without calling super skips both the toggle and the regular click
        // listener; the runnable alone decides what happens.
        val listener = clickNotPerformToggleListener ?: return super.performClick()
        listener.run()
        return true
    }

    /**
     * 打开状态的颜色
     */
    open fun getMainColor(): Int = DEFAULT_MAIN_COLOR

    /**
     * 按当前主色给滑块和轨道上色
     */
    fun initUI() {
        // The checked state comes first; the empty array matches any state, so every unchecked
        // switch gets the second colour.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        val mainColor = getMainColor()
        thumbTintList = ColorStateList(states, intArrayOf(mainColor, Color.WHITE))
        // Alpha 0x80 is 128 of 255, about half opacity.
        trackTintList = ColorStateList(states, intArrayOf(ColorUtils.setAlphaComponent(mainColor, 0x80), OFF_TRACK_COLOR))
        setTextColor(R.color.skin_primary_text.toSkinColor(context))
    }

    private companion object {
        val DEFAULT_MAIN_COLOR = Color.parseColor("#FF1F8FFF")
        val OFF_TRACK_COLOR = Color.parseColor("#FFD8D8D8")
    }
}
