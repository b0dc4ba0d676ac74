/*
 * Fallback monitor that does nothing: init only writes an info log and every other call returns at
 * once. W6sAPM.getInstance substitutes it when the requested service cannot be fetched, so callers
 * never receive null.
 */
package com.velbevan.workplus.apm

import android.content.Context
import com.velbevan.workplus.apm.api.IW6sAPMApi
import com.velbevan.workplus.apm.api.W6sAPMInitParams
import com.selnotro.atwork.infrastructure.utils.LogUtil

/**
 * no apm sdk
 *
 */
class NoAPM : IW6sAPMApi {
    override fun init(ctx: Context, params: W6sAPMInitParams?) {
        LogUtil.i("[apm][no] init nothing")
    }

    override fun setUserId(userId: String?) { }

    override fun testJavaCrash(async: Boolean?) { }

    override fun testNativeCrash(async: Boolean?) { }
}
