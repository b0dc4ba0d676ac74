/*
 * Fetches the app store categories for the current organisation as a cold flow. It formats the
 * categories URL with the org id and access token and calls the sync network service. On success
 * it emits the category records once; otherwise it throws the handler's exception to the
 * collector.
 */
package com.selnotro.atwork.modules.appstore.repository

import com.selnotro.atwork.api.sdk.app.AppSyncNetService
import com.selnotro.atwork.api.sdk.app.responseJson.AppCategoryResp
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.appstore.api.AppStoreUrlConstantManager
import com.w6s.ctxApp
import com.w6s.model.app.AppCategoryRecord

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AppStoreMainRepository {
    fun fetchAppStoreCategoriesRemote(): Flow<List<AppCategoryRecord>> = flow {
        val orgId = PersonalShareInfo.getInstance().getCurrentOrg(ctxApp)
        val token = LoginUserInfo.getInstance().getLoginUserAccessToken(ctxApp)

        val url = String.format(
            AppStoreUrlConstantManager.instance.fetchAppStoreCategoriesRemote(),
            orgId,
            token
        )
        val result = AppSyncNetService.getInstance().fetchAppStoreCategoriesRemote(url)
        val response = result.resultResponse
        // Anything other than a successful AppCategoryResp is turned into an exception, so no list
        // is emitted.
        if (!result.isRequestSuccess || response !is AppCategoryResp) {
            val error = NetworkHttpResultErrorHandler.toException(result)
            throw error
        }
        emit(response.getAppCategory().records as List<AppCategoryRecord>)
    }
}
