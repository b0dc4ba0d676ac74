/*
 * Stores the dark-mode choice as bit flags in one personal-settings integer, where bit 1 means
 * dark and bit 2 means follow the system. The setters read the value, change one bit and write it
 * back, so the other flag survives.
 */
package com.velbevan.workplus.skin.theme.core.dark

import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.w6s.ctxApp
import com.w6s.isSystemDarkThemeOn

/**
 * Follow-system wins over the dark bit, so a stored 3 follows the system setting.
 */
fun isDarkThemeTrigger(): Boolean = if(isDarkModeAuto()) isSystemDarkThemeOn() else isDarkModeDark()

fun isDarkModeAuto(): Boolean = isDarkModeValueTick(2)

fun isDarkModeDark(): Boolean = isDarkModeValueTick(1)

/**
 * True only if every bit of tickValue is set; with a stored value of 2, tick 1 masks to 0, so dark
 * reads false.
 */
fun isDarkModeValueTick(tickValue: Int): Boolean = tickValue == (PersonalShareInfo.getInstance().getDarkMode(ctxApp) and tickValue)

private fun unselectTargetValue(tickValue: Int){
    PersonalShareInfo.getInstance().setDarkMode(ctxApp, PersonalShareInfo.getInstance().getDarkMode(ctxApp) and tickValue.inv())
}

private fun selectTargetValue(tickValue: Int){
    PersonalShareInfo.getInstance().setDarkMode(ctxApp, PersonalShareInfo.getInstance().getDarkMode(ctxApp) or tickValue)
}

/**
 * 深色模式相关接口
 *
 * @param auto 是否为跟随系统
 * @param dark 是否打开深色模式
 */
fun setDarkMode(auto: Boolean? = null, dark: Boolean? = null){

    auto ?.let {
        if(it) selectTargetValue(2) else unselectTargetValue(2)
    }

    dark ?.let {
        if(it) selectTargetValue(1) else unselectTargetValue(1)
    }
}
