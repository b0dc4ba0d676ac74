/*
 * Opens an app feature through the search result click handler. Null bundles do nothing.
 */
package com.selnotro.atwork.modules.discussion.manager

import androidx.fragment.app.FragmentActivity

import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.modules.search.util.SearchHelper

internal fun routeAppFeature(activity: FragmentActivity, bundles: AppBundles?) {
    if (bundles == null) return
    // This changes the caller's bundles object itself.
    bundles.mAppTabId = ""
    SearchHelper.handleSearchResultCommonClick(activity, "", bundles, null, null)
}
