/*
 * Decides whether the colleague circle feature is on for an organization. Lite builds first need
 * the domain's "colleague_circle" feature control. Otherwise the organization settings give the
 * answer.
 */
package com.selnotro.atwork.modules.circle

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.w6s.getCtxApp

/**
 * 同事圈功能配置
 */
object ColleagueCircleConfig {

    /**
     * The default orgCode is read fresh on each call, and JvmOverloads gives Java a no-argument
     * overload.
     */
    @JvmStatic
    @JvmOverloads
    fun enableColleagueCircle(orgCode: String = PersonalShareInfo.getInstance().getCurrentOrg(getCtxApp())): Boolean {
        // In lite mode, a disabled feature control returns false before the org settings are
        // consulted.
        if (BeeWorks.getInstance().config.isLite && (DomainSettingsManager.getInstance().isFeatureControlEnabled(
                "colleague_circle").not())) {
            return false
        }
        return (OrganizationSettingsManager.getInstance().handleMyCircleFeature(orgCode))
    }
}
