/*
 * Builds the paged app-list URL for the current organisation and login user, fetches it through
 * the sync service and emits one list of apps. Before emitting, it fills each app's install count
 * and installed flag from the response's subscription data. It then copies app-level details onto
 * every bundle of that app. Nothing is emitted on failure; the collector gets the exception
 * instead.
 */
package com.selnotro.atwork.modules.appstore.repository

import com.selnotro.atwork.api.sdk.app.AppSyncNetService
import com.selnotro.atwork.api.sdk.app.responseJson.AppListResponseJson
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.appstore.api.AppStoreUrlConstantManager
import com.w6s.ctxApp
import com.w6s.model.app.AppStoreDataConfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AppStoreListRepository {
    fun fetchAppStoreAppsRemote(
        appStoreDataConfig: AppStoreDataConfig
    ): Flow<List<App>> = flow {
        val orgId = PersonalShareInfo.getInstance().getCurrentOrg(ctxApp)
        val token = LoginUserInfo.getInstance().getLoginUserAccessToken(ctxApp)
        val userId = LoginUserInfo.getInstance().getLoginUserId(ctxApp)

        // The arguments fill the template's placeholders in order: userId, orgId, skip, limit,
        // then token.
        var url = String.format(
            AppStoreUrlConstantManager.instance.fetchAppStoreAppsRemote(),
            userId,
            orgId,
            appStoreDataConfig.skip,
            appStoreDataConfig.limit,
            token
        )

        // The all-category sentinel means no filter is added. Any other id is appended, e.g.
        // categoryId "c1" gives "...&access_type=mobile...&category_id=c1".
        url = if (appStoreDataConfig.categoryId == "APP_STORE_ALL_CATEGORY_ID") {
            url
        } else {
            "$url&category_id=${appStoreDataConfig.categoryId}"
        }

        val result = AppSyncNetService.getInstance().fetchAppStoreListRemote(url)
        val response = result.resultResponse
        // A failed request or a response of another type becomes an exception from the error
        // handler, which ends the flow before anything is emitted.
        if (!result.isRequestSuccess || response !is AppListResponseJson) {
            val error = NetworkHttpResultErrorHandler.toException(result)
            throw error
        }
        val data = response.result
        data.mAccessList.forEach { app ->
            val i = data.mSubscribedCount.find {
                it.appId == app.mAppId
            }
            if (i != null) {
                app.mInstallCount = i.count
            }

            // 这边进行 installed 的判断，并同步到 bundle 中
            app.mInstalled = data.mSubscribedList.find {
                it == app.mAppId
            } != null

            // This must run after mInstalled and mInstallCount are set above, because each bundle
            // takes its install state, count, category, intro, org and domain from its owning app.
            app.mBundles.forEach { bundle ->
                bundle.appId = app.mAppId
                bundle.mCategoryId = app.mCategoryId
                bundle.mCategoryEnName = app.mCategoryEnName
                bundle.mCategoryName = app.mCategoryName
                bundle.mCategoryTwName = app.mCategoryTwName
                bundle.mIntro = app.mAppIntro
                bundle.mIsAppInstalled = app.mInstalled
                bundle.mInstallCount = app.mInstallCount
                bundle.mOrgId = app.mOrgId
                bundle.appDomainId = app.mDomainId
            }
        }
        // Emits exactly once, with the same app objects mutated above.
        emit(data.mAccessList as List<App>)
    }
}
