/*
 * Turns the listener-based flash location lookup into a suspend call that pauses the coroutine
 * until onResult delivers a location and then resumes with it.
 */
package com.velbevan.workplus.amap

import android.content.Context
import com.selnotro.atwork.infrastructure.model.location.GetLocationInfo
import com.selnotro.atwork.infrastructure.model.location.GetLocationRequest
import com.selnotro.atwork.infrastructure.plugin.map.location.OnGetLocationListener
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun AmapLocationManager.getLocationFlash(context: Context, request: GetLocationRequest, areaCodeList: List<String>?=null): GetLocationInfo {
    return suspendCoroutine<GetLocationInfo> {
        // This call takes a listener and four arguments, so it resolves to another overload rather
        // than back to this three-argument extension.
        getLocationFlash(context, request, areaCodeList, object : OnGetLocationListener {
            override fun onResult(result: GetLocationInfo) {
                // A continuation may be resumed only once, and if onResult never fires the caller
                // stays suspended.
                it.resume(result)
            }
        })
    }
}
