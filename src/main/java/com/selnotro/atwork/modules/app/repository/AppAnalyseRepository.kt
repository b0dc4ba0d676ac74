/*
 * Reads and records the user's recently used app bundles. loadRecentUsedAppList reads stored app,
 * bundle and org ids from AppAnalyseDBRepository and resolves each through AppRepository.
 * setAppBundleAnalyse saves or updates a record stamped with the current time, which a later load
 * then sees.
 */
package com.selnotro.atwork.modules.app.repository

import com.velbevan.db.service.repository.AppAnalyseDBRepository
import com.velbevan.db.service.repository.AppRepository
import com.selnotro.atwork.infrastructure.model.app.AppAnalyse
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil

class AppAnalyseRepository {
    fun loadRecentUsedAppList(): ArrayList<AppBundles> {
        val result = ArrayList<AppBundles>()

        val appAnalyseList = AppAnalyseDBRepository.getInstance().queryRecentUsedAppIds()

        if(ListUtil.isEmpty(appAnalyseList)){
            return result
        }

        // The query's order is kept, and records whose bundle can no longer be found or is hidden
        // are dropped.
        for (appAnalyse in appAnalyseList) {
            val bundle = AppRepository.getInstance().queryAppBundle(
                    appAnalyse.appId, appAnalyse.bundleId, appAnalyse.orgId)
            if (bundle == null || bundle.mHidden) {
                continue
            }

            result.add(bundle)
        }
        return result
    }

    fun setAppBundleAnalyse(appBundles: AppBundles): AppAnalyse {
        val appAnalyse = AppAnalyse()
        appAnalyse.appId = appBundles.appId
        appAnalyse.bundleId = appBundles.mBundleId
        appAnalyse.orgId = appBundles.mOrgId
        // The domain comes from the app configuration, not from the bundle.
        appAnalyse.domainId = AtworkConfig.DOMAIN_ID
        appAnalyse.recentUseTime = TimeUtil.getCurrentTimeInMillis()
        AppAnalyseDBRepository.getInstance().saveOrUpdateRecentUseAppId(appAnalyse)
        return appAnalyse
    }
}
