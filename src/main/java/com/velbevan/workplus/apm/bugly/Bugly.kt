/*
 * Starts Bugly crash reporting from the APM init parameters, logging those parameters first.
 */
package com.velbevan.workplus.apm.bugly

import android.content.Context
import com.velbevan.workplus.apm.api.W6sAPMInitParams
import com.velbevan.workplus.apm.bugly.sdk.init as sdkInit
import com.selnotro.atwork.infrastructure.utils.LogUtil

internal fun init(ctx: Context, params: W6sAPMInitParams?) {
    LogUtil.i("[apm][bugly] init initParams: $params ")

    // Nothing is started when params or its appId is null.
    params?.apply {
        appId?.let {
            sdkInit(ctx, it)
        }
    }
}
