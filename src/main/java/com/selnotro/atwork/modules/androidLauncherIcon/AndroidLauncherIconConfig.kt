package com.selnotro.atwork.modules.androidLauncherIcon

import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager

/**
 * app动态图标是否开启
 */
val isEnabled: Boolean
    get() = DomainSettingsManager.getInstance()
        .getEnvSettingValueOrNull("APP_ICONS_ENABLE")
        ?: "1" == "1"
