/*
 * Decides from settings whether the bing feature and its telephone and SMS variants are enabled.
 * Every check reads DomainSettingsManager at call time, so each result follows the current domain
 * settings.
 */
package com.selnotro.atwork.modules.bing

import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.support.AtworkConfig

object BingConfig {
@JvmStatic
fun isBingLegal(): Boolean {
    // The chat initiative switch gates everything: when it is off, the domain and environment
    // settings below are never read.
    if (!AtworkConfig.CHAT_CONFIG.getChatInitiative()) {
        return false
    }

    // An explicit domain value wins. Only when it is null does DISABLE_BING decide, and with
    // neither set the feature is on. Example: bingEnabled null with DISABLE_BING "0" gives true.
    val bingEnabled = DomainSettingsManager.getInstance().bingEnabled
    if (bingEnabled != null) {
        return bingEnabled
    }

    val disableBingValue = DomainSettingsManager.getInstance().getEnvSettingValueOrNull("DISABLE_BING")
    if (disableBingValue != null) {
        return "1" != disableBingValue
    }

    return true
}

@JvmStatic
fun newBingSupportTel(): Boolean {
    val supportTel = DomainSettingsManager.getInstance().getEnvSettingValueOrNull("BING_NEW_SUPPORT_TEL")
    // Only the exact string "1" turns this on; a missing value or any other text gives false.
    return supportTel?.let { "1" == it } ?: false
}

@JvmStatic
fun newBingSupportSms(): Boolean {
    val supportTel = DomainSettingsManager.getInstance().getEnvSettingValueOrNull("BING_NEW_SUPPORT_SMS")
    return supportTel?.let { "1" == it } ?: false
}
}
