/*
 * Fetches the domain check-scopes config synchronously and maps the response into CheckScopes.
 */
package com.selnotro.atwork.modules.config.net

import android.content.Context

import com.selnotro.atwork.api.sdk.setting.DynamicPropertiesSyncNetService
import com.selnotro.atwork.api.sdk.setting.model.CheckScopesResponse
import com.selnotro.atwork.infrastructure.model.setting.remote.checkScopes.CheckScopes

/**
 * Yields null when the request fails, there is no result response, or that response is not a
 * CheckScopesResponse.
 */
fun remoteDomainCheckScopesOrNullSync(context: Context):CheckScopes? {
    return DynamicPropertiesSyncNetService.getInstance()
        .domainCheckScopes(context).takeIf { it.isRequestSuccess }?.resultResponse?.let {
            (it as? CheckScopesResponse)?.toCheckScopesData()
        }
}

/**
 * Only userFriendshipAllow is carried over, and a null result gives it as null.
 */
fun CheckScopesResponse.toCheckScopesData():CheckScopes{
    return CheckScopes(
        result?.userFriendshipAllow
    )
}
