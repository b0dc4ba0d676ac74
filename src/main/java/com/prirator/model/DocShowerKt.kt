/*
 * Builds a document's local cache path: the logged-in user's doc directory for the item's path,
 * then md5, "_" and the display name, e.g. "ab12" and "a.pdf" end in "ab12_a.pdf".
 */
package com.prirator.model

import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.w6s.getCtxApp
import com.prirator.utli.getDocAbsPath

val DocShower.docLegalLocalPath: String
    get() = AtWorkDirUtils.getInstance()
        .getDocDir(
            LoginUserInfo.getInstance().getLoginUserUserName(getCtxApp()),
            getDocAbsPath(this)
        ) + md5() + "_" + docDisplayName()
