/*
 * Thin wrappers over Bugly's CrashReport, called from BuglyApi and from the Bugly init.
 */
package com.velbevan.workplus.apm.bugly.sdk

import android.content.Context
import android.os.Build
import com.tencent.bugly.crashreport.CrashReport
import com.w6s.isDebug

internal fun init(ctx: Context, appId: String) {
    // One isDebug() result sets both the reporter's debug mode and the development-device flag,
    // and Build.MODEL is reported as the device model.
    CrashReport.initCrashReport(ctx, appId, isDebug())
    CrashReport.setIsDevelopmentDevice(ctx, isDebug())
    CrashReport.setDeviceModel(ctx, Build.MODEL)
}

internal fun setUserId(userId: String?) {
    CrashReport.setUserId(userId)
}

internal fun testJavaCrash() {
    CrashReport.testJavaCrash()
}

internal fun testNativeCrash() {
    CrashReport.testNativeCrash()
}

internal fun postException(e: Throwable) {
    CrashReport.postCatchedException(e)
}
