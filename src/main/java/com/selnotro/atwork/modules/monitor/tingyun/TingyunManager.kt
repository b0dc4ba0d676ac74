package com.selnotro.atwork.modules.monitor.tingyun

import android.content.Context
import com.selnotro.atwork.infrastructure.utils.LogUtil

/**
 * Starts the Tingyun performance monitor with the BeeWorks key. The Tingyun SDK is not part of this
 * build, so starting only records the settings and logs that no monitor runs.
 */
object TingyunManager {

    private var licenseKey: String? = null
    private var locationServiceEnabled = false

    fun setLicenseKey(licenseKey: String): TingyunManager {
        this.licenseKey = licenseKey
        return this
    }

    fun withLocationServiceEnabled(enabled: Boolean): TingyunManager {
        this.locationServiceEnabled = enabled
        return this
    }

    fun start(context: Context) {
        LogUtil.i("[tingyun] no Tingyun SDK in this build; location service $locationServiceEnabled")
    }
}
