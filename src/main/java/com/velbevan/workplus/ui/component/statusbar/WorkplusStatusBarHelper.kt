/*
 * Sets status bar colour and text shade for ordinary and full-screen pages. Ordinary pages get an
 * opaque bar in the given colour, titleBackgroundColor by default; full-screen pages get a
 * transparent bar with content beneath it. The colour-based overloads choose dark text when that
 * colour's luminance exceeds 0.5, and a null activity makes any overload return without doing
 * anything.
 */
package com.velbevan.workplus.ui.component.statusbar

import android.app.Activity
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil

/**
 * 页面状态栏的统一样式: 普通页面用标题栏背景色, 全屏页面透明
 */
object WorkplusStatusBarHelper {

    /**
     * 标题栏背景色, 随皮肤更新
     */
    @JvmField
    @ColorInt
    var titleBackgroundColor: Int = Color.WHITE

    /**
     * 普通页面: 状态栏为标题栏背景色
     */
    @JvmStatic
    fun setCommonStatusBar(activity: Activity?) {
        setCommonStatusBar(activity, titleBackgroundColor)
    }

    @JvmStatic
    fun setCommonStatusBar(activity: Activity?, @ColorInt color: Int) {
        activity ?: return
        StatusBarUtil.setStatusBarColorNoTranslucent(activity, color)
        StatusBarUtil.setStatusBarTextDark(activity.window, isLightColor(color))
    }

    /**
     * 全屏页面: 状态栏透明, 内容延伸到状态栏下
     */
    @JvmStatic
    fun setCommonFullScreenStatusBar(activity: Activity?) {
        // Uses the shared title colour even though the bar itself is transparent; with the default
        // white this gives dark text.
        setCommonFullScreenStatusBar(activity, isLightColor(titleBackgroundColor))
    }

    /**
     * @param darkFont 状态栏文字是否用深色
     */
    @JvmStatic
    fun setCommonFullScreenStatusBar(activity: Activity?, darkFont: Boolean) {
        activity ?: return
        StatusBarUtil.setFullScreenTransparent(activity)
        StatusBarUtil.setStatusBarTextDark(activity.window, darkFont)
    }

    /**
     * @param backgroundColorRes 页面背景色, 据此决定状态栏文字深浅
     */
    @JvmStatic
    fun setCommonFullScreenStatusBar(activity: Activity?, @ColorRes backgroundColorRes: Int) {
        activity ?: return
        setCommonFullScreenStatusBar(activity, isLightColor(ContextCompat.getColor(activity, backgroundColorRes)))
    }

    /**
     * Relative luminance runs from 0 for black to 1 for white: white gives 1 and dark text, while
     * mid grey #808080 gives about 0.22 and light text.
     */
    private fun isLightColor(@ColorInt color: Int): Boolean = ColorUtils.calculateLuminance(color) > 0.5
}
