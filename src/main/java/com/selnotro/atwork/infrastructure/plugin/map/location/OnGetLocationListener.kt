package com.selnotro.atwork.infrastructure.plugin.map.location

import com.selnotro.atwork.infrastructure.model.location.GetLocationInfo

/** Hears the one location a map plug-in (AMap, Google Play services) found for a request. */
fun interface OnGetLocationListener {

    fun onResult(result: GetLocationInfo)
}
