package com.selnotro.atwork.modules.federation.manager

import com.selnotro.atwork.api.sdk.federation.model.response.QueryFederationUserResponse
import com.selnotro.atwork.infrastructure.model.federation.FederationUser
import com.selnotro.atwork.infrastructure.model.federation.data.toFederationUser
import com.selnotro.atwork.manager.model.MultiResult

/**
 * A local hit wins; otherwise only a successful request whose QueryFederationUserResponse result
 * passes isLegal() is used, else null.
 */
fun MultiResult<FederationUser>.getFederationUser(): FederationUser? {
    return this.localResult ?: (httpResult?.takeIf { it.isRequestSuccess }?.resultResponse as? QueryFederationUserResponse)?.result?.takeIf { it.isLegal() }?.toFederationUser()
}
