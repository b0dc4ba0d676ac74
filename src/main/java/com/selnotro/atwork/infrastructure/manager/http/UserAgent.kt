/*
 * Builds the suffix appended to user agents: platform tag, locale tag, app version, an optional
 * configured marker, and status bar height in dp. The webview variant reuses it and adds the
 * engine name.
 */
package com.selnotro.atwork.infrastructure.manager.http

import android.content.Context

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.language.LanguageUtil
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil

fun getAppAppendUserAgent(context: Context): String {
    val stringBuilder = StringBuilder()

        .append(" atwork/android/2 workplus ")
        .append(LanguageUtil.getWorkplusLocaleTag(context))
        .append(" " ).append("workplus")
        .append("/").append(AppUtil.getVersionName(context))

    // The marker is added only when useragentMark differs from "workplus", avoiding a repeat of
    // the workplus segment; with mark "abc" and version 1.0 the string gains " abc/1.0".
    if ("workplus" != BeeWorks.getInstance().config.useragentMark) {
        stringBuilder.append(" ").append(BeeWorks.getInstance().config.useragentMark)
            .append("/").append(AppUtil.getVersionName(context))
    }
    // Height is read in pixels and converted to dp before appending.
    stringBuilder.append(" statusBar/").append(DensityUtil.px2dip(StatusBarUtil.getStatusBarHeight(context)))
    return stringBuilder.toString()
}

fun getWebviewAppendUserAgent(context: Context, engine: String): String {
    return StringBuilder(getAppAppendUserAgent(context))
        .append(" engine/").append(engine).toString()
}
