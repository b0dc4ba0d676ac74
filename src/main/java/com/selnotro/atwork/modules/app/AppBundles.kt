/*
 * Tells whether an app bundle is pinned in an organization, by default the current one, by
 * matching its bundle id against that organization's pinned ids.
 */
package com.selnotro.atwork.modules.app

import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.w6s.ctxApp

@JvmOverloads
fun AppBundles.isCustomAppWithPinned(orgCode: String = PersonalShareInfo.getInstance().getCurrentOrg(ctxApp)) : Boolean {
    // A null pinned list counts as not pinned.
    return OrganizationSettingsManager.getInstance().getPinnedAppBundleIds(orgCode)?.any { mBundleId == it } ?: false
}
