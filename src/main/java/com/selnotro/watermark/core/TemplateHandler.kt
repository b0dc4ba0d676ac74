/*
 * Replaces the {{name}}, {{username}} and {{app_name}} placeholders in a template with the
 * logged-in user's name, account name and the app name.
 */
package com.selnotro.watermark.core

import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.w6s.ctxApp

fun String.process(): String {
    // Every occurrence is replaced and each step returns a new string, so the receiver is
    // untouched and text without placeholders comes back equal.
    this.replace("{{name}}", LoginUserInfo.getInstance().getLoginUserName(ctxApp))
        .replace("{{username}}", LoginUserInfo.getInstance().getLoginUserUserName(ctxApp))
        .replace("{{app_name}}", AppUtil.getAppName(ctxApp))
        .let { return it }
}
