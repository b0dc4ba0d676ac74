/*
 * Registers a Bugly-backed IW6sAPMApi service under the name apm-bugly. Each call is forwarded
 * either to the top-level Bugly init or to the sdk wrappers around CrashReport.
 */
package com.velbevan.workplus.apm.bugly.api

import android.content.Context
import com.velbevan.workplus.apm.api.IW6sAPMApi
import com.velbevan.workplus.apm.api.W6sAPMInitParams
import com.velbevan.workplus.apm.bugly.init as buglyInit
import com.velbevan.workplus.apm.bugly.sdk.postException as sdkPostException
import com.velbevan.workplus.apm.bugly.sdk.setUserId as sdkSetUserId
import com.velbevan.workplus.apm.bugly.sdk.testJavaCrash as sdkTestJavaCrash
import com.velbevan.workplus.apm.bugly.sdk.testNativeCrash as sdkTestNativeCrash
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(value = [IW6sAPMApi::class], name = ["apm-bugly"])
internal class BuglyApi : IW6sAPMApi {
    override fun init(ctx: Context, initParams: W6sAPMInitParams?) {
        buglyInit(ctx, initParams)
    }

    /**
     * A null userId is passed straight on to CrashReport.
     */
    override fun setUserId(userId: String?) {
        sdkSetUserId(userId)
    }

    /**
     * The async flag is not passed on, because the sdk call takes no arguments.
     */
    override fun testJavaCrash(async: Boolean?) {
        sdkTestJavaCrash()
    }

    override fun testNativeCrash(async: Boolean?) {
        sdkTestNativeCrash()
    }

    fun testANRCrash() {
        sdkTestNativeCrash()
    }

    /**
     * Reports a throwable that was already caught to Bugly without ending the app.
     */
    fun postException(e: Throwable) {
        sdkPostException(e)
    }
}
