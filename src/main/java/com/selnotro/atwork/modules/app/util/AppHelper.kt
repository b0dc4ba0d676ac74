/*
 * Checks whether QQ or WeChat is installed by passing each one's Android package name to
 * AppUtil.isInstall.
 */
@file:JvmName("AppHelper")

package com.selnotro.atwork.modules.app.util

import android.content.Context
import com.selnotro.atwork.infrastructure.utils.AppUtil

fun isQQInstalled(context: Context): Boolean {
    return AppUtil.isInstall(context, "com.tencent.mobileqq")
}

fun isWxInstalled(context: Context): Boolean {
    return AppUtil.isInstall(context, "com.tencent.mm")
}
