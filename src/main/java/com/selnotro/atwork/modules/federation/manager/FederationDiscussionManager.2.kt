package com.selnotro.atwork.modules.federation.manager

import com.selnotro.atwork.api.sdk.federation.model.response.QueryFederationDiscussionResponse
import com.selnotro.atwork.infrastructure.model.federation.FederationDiscussion
import com.selnotro.atwork.infrastructure.model.federation.data.toFederationDiscussion
import com.selnotro.atwork.manager.model.MultiResult

/**
 * Prefers the local result, otherwise takes the discussion from a successful remote response.
 */
fun MultiResult<FederationDiscussion>.getFederationDiscussion(): FederationDiscussion? {
    // A local hit wins even if a remote response is also present; the remote one is read only when
    // localResult is null.
    if (null != localResult) {
        return localResult
    }

    // A failed request, missing body, other response type or null result all yield null, never an
    // exception.
    return httpResult
            .takeIf { it.isRequestSuccess }
            ?.let { httpResult ->
                val response = httpResult.resultResponse ?: return null

                val discussionData = (response as? QueryFederationDiscussionResponse)?.result ?: return null

                discussionData.toFederationDiscussion()
            }
}
