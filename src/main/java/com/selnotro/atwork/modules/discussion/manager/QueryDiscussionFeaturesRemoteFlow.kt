/*
 * Fetches a template's feature list from the server once and emits it. A failed request ends the
 * flow with the converted exception instead.
 */
package com.selnotro.atwork.modules.discussion.manager

import android.content.Context

import com.selnotro.atwork.api.sdk.discussion.queryDiscussionFeaturesSync
import com.selnotro.atwork.api.sdk.discussion.responseJson.DiscussionFeaturesResponse
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun queryDiscussionFeaturesRemote(context: Context, templateId: String): Flow<List<ChatDetailFeature>?> = flow {
    val response = queryDiscussionFeaturesSync(context, templateId)
    if (!response.isRequestSuccess) {
        throw NetworkHttpResultErrorHandler.toException(response)
    }

    // This is an unchecked cast, so any other response type throws here.
    val payload = response.resultResponse as DiscussionFeaturesResponse

    // Emits null when the response carries no result.
    emit(payload.result?.chatDetailFeatures)
}
