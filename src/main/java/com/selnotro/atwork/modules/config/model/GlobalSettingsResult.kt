/*
 * Fetched global settings, plus whether the domain setting data changed.
 */
package com.selnotro.atwork.modules.config.model

import com.selnotro.atwork.infrastructure.model.setting.remote.domain.GlobalSettings

data class GlobalSettingsResult(
    val domainSettingDataChanged:Boolean = false,
    val result:GlobalSettings? = null
)
