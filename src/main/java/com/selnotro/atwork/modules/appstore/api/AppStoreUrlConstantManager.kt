package com.selnotro.atwork.modules.appstore.api

import com.selnotro.atwork.api.sdk.UrlConstantManager

/**
 * The apps and categories templates are filled in order by the repositories. The apps template
 * takes user id, org id, skip and limit.
 */
class AppStoreUrlConstantManager : UrlConstantManager() {

    fun fetchAppStoreCategoriesRemote(): String {
        return appendApiWithAccessToken("categories?org_id=%s")
    }

    fun fetchAppStoreAppsRemote(): String {
        return appendApiWithAccessToken("users/%s/apps?org_id=%s&skip=%s&limit=%s&platforms=Android,general&access_type=mobile")
    }

    /** format args: appId, orgCode, accessToken. GET one app of the organisation the user may use. */
    fun queryAppRemote(): String {
        return appendApiWithAccessToken("query-app-remote/%s?org_id=%s")
    }

    /** format args: appId, accessToken. GET the menu under a service app's chat. */
    fun queryServiceAppMenu(): String {
        return setupApi("query-service-app-menu/%s?access_token=%s")
    }

    companion object {
        val instance: AppStoreUrlConstantManager = AppStoreUrlConstantManager()
    }
}
