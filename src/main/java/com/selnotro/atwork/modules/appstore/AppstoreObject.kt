package com.selnotro.atwork.modules.appstore

import android.content.Context
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.w6s.ctxApp

/**
 * The app store mode checks as the other modules name them (Appstore.x); each runs the function of
 * the same name in this package.
 */
object Appstore {

    fun needSignPrivacyProtocol(context: Context): Boolean =
        com.selnotro.atwork.modules.appstore.needSignPrivacyProtocol(context)

    fun isAppStoreTestAccount(username: String = LoginUserInfo.getInstance().getLoginUserUserName(ctxApp)): Boolean =
        com.selnotro.atwork.modules.appstore.isAppStoreTestAccount(username)

    fun isAppStoreModeEnable(): Boolean =
        com.selnotro.atwork.modules.appstore.isAppStoreModeEnable()
}
