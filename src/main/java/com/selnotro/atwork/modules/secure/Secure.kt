/*
 * Decides whether screen capture is allowed. A present ANTI_SCREENSHOT_GLOBAL domain setting takes
 * precedence over the KPPA_VERIFY_CONFIG default.
 */
@file:JvmName("Secure")

package com.selnotro.atwork.modules.secure

import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.support.AtworkConfig

fun canScreenCapture(): Boolean {
    val canScreenCapture = DomainSettingsManager.getInstance().getEnvSettingValueOrNull("ANTI_SCREENSHOT_GLOBAL")
    if (canScreenCapture != null) {
        // Only "1" blocks capture; any other value, such as "0", allows it.
        return "1" != canScreenCapture
    }

    return AtworkConfig.KPPA_VERIFY_CONFIG.canScreenCapture
}
