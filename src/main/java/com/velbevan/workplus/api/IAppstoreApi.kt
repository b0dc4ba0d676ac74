/*
 * Checks whether a user name is an app-store test account; the default user name is read from the
 * logged-in user at each call.
 */
package com.velbevan.workplus.api

import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.w6s.ctxApp

interface IAppstoreApi {
    fun isAppStoreTestAccount(userName: String = LoginUserInfo.getInstance().getLoginUserUserName(ctxApp)): Boolean
}
