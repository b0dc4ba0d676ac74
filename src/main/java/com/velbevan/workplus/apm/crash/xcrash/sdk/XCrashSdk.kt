/*
 * Wraps xCrash init and its crash tests for XCrashApi.
 */
package com.velbevan.workplus.apm.crash.xcrash.sdk

import android.content.Context
import com.selnotro.atwork.infrastructure.utils.LogUtil
import xcrash.XCrash

internal fun init(ctx: Context, parameters: XCrash.InitParameters?) {
    // This callback only logs the crash log path and the emergency flag, and it is set only when
    // parameters is non-null.
    parameters?.setJavaCallback { logPath, emergency ->
        LogUtil.i("[apm][crash][xcrash] xcrash catch logPath: $logPath $emergency ")
    }

    val result = XCrash.init(ctx, parameters)

    // A return code of 0 is logged as success.
    LogUtil.i("[apm][crash][xcrash] init result: $result  success: ${result == 0} ")
}

internal fun testJavaCrash(async: Boolean?) {
    // Null async defaults to true.
    XCrash.testJavaCrash(async?:true)
}

internal fun testNativeCrash(async: Boolean?) {
    XCrash.testNativeCrash(async?:true)
}
