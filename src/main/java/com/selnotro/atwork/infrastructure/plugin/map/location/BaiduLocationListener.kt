package com.selnotro.atwork.infrastructure.plugin.map.location

import com.selnotro.atwork.infrastructure.model.location.GetLocationInfo

/**
 * Hears the one fix a Baidu location start reports (its result says whether it was found).
 */
fun interface BaiduLocationListener {
    fun onResult(result: GetLocationInfo)
}
