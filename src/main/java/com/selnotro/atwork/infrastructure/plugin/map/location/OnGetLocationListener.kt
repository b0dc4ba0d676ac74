package com.selnotro.atwork.infrastructure.plugin.map.location

import com.selnotro.atwork.infrastructure.model.location.GetLocationInfo

/**
 * Hears the one location fix a request asks for (its result says whether it was found).
 */
fun interface OnGetLocationListener {
    fun onResult(result: GetLocationInfo)
}
