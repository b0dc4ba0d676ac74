/*
 * Starts xCrash by turning the APM params into XCrash.InitParameters, and logs only their logDir.
 */
package com.velbevan.workplus.apm.crash.xcrash

import android.content.Context
import com.velbevan.workplus.apm.api.W6sAPMInitParams
import com.velbevan.workplus.apm.crash.xcrash.sdk.init as sdkInit
import com.velbevan.workplus.apm.crash.xcrash.sdk.transfer
import com.selnotro.atwork.infrastructure.utils.LogUtil

internal fun init(ctx: Context, params: W6sAPMInitParams?) {
    LogUtil.i("[apm][crash][xcrash] init initParams ${params?.logDir} ")

    // When params is null, null parameters reach the sdk init, which then sets no Java callback.
    sdkInit(ctx, params?.transfer())
}
