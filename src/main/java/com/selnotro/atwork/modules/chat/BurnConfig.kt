/*
 * Decides whether burn messages are allowed for the logged-in user: a fixed set of account names
 * is refused while app store mode is on, and every other case follows the domain's ephemeron
 * setting.
 */
@file:JvmName("BurnConfig")

package com.selnotro.atwork.modules.chat

import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.appstore.Appstore
import com.w6s.ctxApp
import java.util.Locale

fun isBurnLegal(): Boolean {
    // these accounts never get burn messages while app store mode is on
    val whiteteList = arrayOf<String?>("test", "android")
    val loginUserName = LoginUserInfo.getInstance().getLoginUserUserName(ctxApp)
    // Lowercasing with Locale.ROOT makes the match ignore case, so a login name of "Android" is
    // refused too.
    val lowerCaseName = loginUserName.lowercase(Locale.ROOT)

    if (whiteteList.contains(lowerCaseName) && Appstore.isAppStoreModeEnable()) {
        return false
    }
    return DomainSettingsManager.getInstance().handleEphemeronSettingsFeature()
}
