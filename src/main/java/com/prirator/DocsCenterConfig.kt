/*
 * Resolves the online document editing URL from the domain's environment settings.
 */
package com.prirator

import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager

object DocsCenterConfig {

    @JvmStatic
    fun getOnlyOfficeOnlineEditUrl(): String? {

        // A missing or empty edit URL falls back to the base URL setting, which may itself be
        // null.
        return DomainSettingsManager.getInstance().getEnvSettingValueOrNull("ONLY_OFFICE_ONLINE_EDIT_URL")?.let {
            if(it.isNotEmpty()) {
                return it
            }
            return@let null
        } ?: kotlin.run {
            DomainSettingsManager.getInstance().getEnvSettingValueOrNull("ONLY_OFFICE_BASE_URL")
        }
    }
}
