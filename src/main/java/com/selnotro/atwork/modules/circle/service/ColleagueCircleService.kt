/*
 * Reads the colleague circle base URLs from domain settings, with a BeeWorks fallback for the API
 * URL only. They are getters, so every read queries the settings again.
 */
@file:JvmName("ColleagueCircleService")

package com.selnotro.atwork.modules.circle.service

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager

/**
 * The domain environment setting wins. The BeeWorks "colleagueCircleUrl" value is used only when
 * that setting is null.
 */
val colleagueCircleApiBasicUrl: String? get() {
    return DomainSettingsManager.getInstance().getEnvSettingValueOrNull("COLLEAGUE_CIRCLE_BASIC_URL") ?: BeeWorks.getInstance().config.getValueForMoreInfos("colleagueCircleUrl")
}

/**
 * There is no fallback here. A null or empty value makes ColleagueCircleWidgetManager use the
 * local-bundle default config.
 */
val colleagueCircleRouteBasicUrl: String? get() {
    return DomainSettingsManager.getInstance().getEnvSettingValueOrNull("COLLEAGUE_CIRCLE_ROUTE_BASIC_URL")
}
