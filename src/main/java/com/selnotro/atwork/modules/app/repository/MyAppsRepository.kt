/*
 * Fetches the user's own apps and the store's new apps from the server as AppBundles lists. Both
 * calls block on the network through AppSyncNetService and return an empty list when the request
 * fails.
 */
package com.selnotro.atwork.modules.app.repository

import android.content.Context

import com.selnotro.atwork.api.sdk.app.AppSyncNetService
import com.selnotro.atwork.api.sdk.app.responseJson.MyAppsOrRecentAppsResp
import com.selnotro.atwork.api.sdk.app.responseJson.QueryAppListInAppStoreResponse
import com.selnotro.atwork.infrastructure.model.app.AppBundles

class MyAppsRepository {

    fun fetchMyAppsFromRemote(context: Context): ArrayList<AppBundles> {
        var result = AppSyncNetService.getInstance().fetchMyAppsSync(context, true)

        val myApps = arrayListOf<AppBundles>()
        if (result.isRequestSuccess && result.resultResponse is MyAppsOrRecentAppsResp) {
            val myAppsResponse = result.resultResponse as MyAppsOrRecentAppsResp

            // Only appId, mBundleId and mOrgId are filled in, so every other field of these
            // bundles keeps its default value.
            myAppsResponse.result.myApps.forEach {
                val appBundles = AppBundles()
                appBundles.appId = it.appId
                appBundles.mBundleId = it.bundleId
                appBundles.mOrgId = it.orgId

                myApps.add(appBundles)
            }
        }

        return myApps
    }

    fun fetchNewAppsFromRemote(context: Context): List<AppBundles> {
        val result = AppSyncNetService.getInstance().fetchNewApps(context)

        val newAppBundles = mutableListOf<AppBundles>()
        if (result.isRequestSuccess) {
            val queryAppListInAppStoreResponse = result.resultResponse as QueryAppListInAppStoreResponse

            val appList = queryAppListInAppStoreResponse.result.appList
            appList.forEach {
                // Apps whose mComponentMode is 1, or that have no bundles, are skipped.
                // wrapAppBundleData runs on the app before its bundles are collected, so the
                // bundles are added in their wrapped state.
                if (it.mComponentMode != 1 && it.mBundles.isNotEmpty()) {
                    AppBundles.wrapAppBundleData(it)
                    newAppBundles.addAll(it.mBundles)
                }
            }
        }

        return newAppBundles
    }
}
