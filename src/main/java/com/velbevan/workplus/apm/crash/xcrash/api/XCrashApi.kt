/*
 * Registers an xCrash-backed IW6sAPMApi service named apm-crash-xcrash. Init and the two crash
 * tests are forwarded, and the other members do nothing.
 */
package com.velbevan.workplus.apm.crash.xcrash.api

import android.content.Context
import com.velbevan.workplus.apm.api.IW6sAPMApi
import com.velbevan.workplus.apm.api.W6sAPMInitParams
import com.velbevan.workplus.apm.crash.xcrash.init as xcrashInit
import com.velbevan.workplus.apm.crash.xcrash.sdk.testJavaCrash as sdkTestJavaCrash
import com.velbevan.workplus.apm.crash.xcrash.sdk.testNativeCrash as sdkTestNativeCrash
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(value = [IW6sAPMApi::class], name = ["apm-crash-xcrash"])
internal class XCrashApi : IW6sAPMApi {
    override fun init(ctx: Context, initParams: W6sAPMInitParams?) {
        xcrashInit(ctx, initParams)
    }

    /**
     * xCrash is given no user id here.
     */
    override fun setUserId(userId: String?) {
    }

    /**
     * A null async flag becomes true in the sdk wrapper.
     */
    override fun testJavaCrash(async: Boolean?) {
        sdkTestJavaCrash(async)
    }

    override fun testNativeCrash(async: Boolean?) {
        sdkTestNativeCrash(async)
    }

    fun testANRCrash() {
    }

    fun postException(e: Throwable) {
    }
}
