/*
 * Styles a full-screen page's status bar by the current skin: both overloads end in
 * WorkplusStatusBarHelper, and the second first resolves the page background through
 * SkinThemeResource rather than the app's plain resources, so the skin's version of that colour
 * decides the text shade.
 */
package com.velbevan.workplus.ui.component.skin

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.graphics.ColorUtils
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.statusbar.WorkplusStatusBarHelper

/**
 * 随皮肤的状态栏样式: 颜色取当前皮肤下的值
 */
object SkinWorkplusStatusBarHelper {

    /**
     * 全屏页面: 状态栏透明, 文字深浅随皮肤标题栏背景色
     */
    @JvmStatic
    fun setCommonFullScreenStatusBar(activity: Activity?) {
        WorkplusStatusBarHelper.setCommonFullScreenStatusBar(activity)
    }

    /**
     * 全屏页面: 状态栏透明, 文字深浅随页面背景色 (皮肤色 backgroundColorRes)
     */
    @JvmStatic
    fun setCommonFullScreenStatusBar(activity: Activity?, @ColorRes backgroundColorRes: Int) {
        activity ?: return
        val background = SkinThemeResource.getColor(activity, backgroundColorRes)
        // A luminance above 0.5, meaning a light background, asks for dark status bar text.
        WorkplusStatusBarHelper.setCommonFullScreenStatusBar(activity, ColorUtils.calculateLuminance(background) > 0.5)
    }
}
