/*
 * Removes one feature from a discussion's template on the server and emits once. If the response
 * carries the remaining features, they are also copied into the in-memory template and the local
 * feature map. A failed discussion lookup or removal request throws instead of emitting.
 */
package com.selnotro.atwork.modules.discussion.manager

import android.content.Context

import com.velbevan.db.service.repository.DiscussionTemplateRepository
import com.selnotro.atwork.api.sdk.discussion.DiscussionFactory
import com.selnotro.atwork.api.sdk.discussion.removeDiscussionTemplateFeaturesSync
import com.selnotro.atwork.api.sdk.discussion.responseJson.DiscussionFeaturesResponse
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.removeDiscussionTemplateFeature(
    context: Context, discussionId: String, feature: ChatDetailFeature
) {
    val discussionResult =
        DiscussionManager.getInstance().queryDiscussionResultSync(context, discussionId, false, false)
    val discussion =
        DiscussionManager.getInstance().getDiscussionFromMultiResult(discussionResult) ?: throw NetworkHttpResultErrorHandler.toException(discussionResult.httpResult)

    val result = removeDiscussionTemplateFeaturesSync(context, discussion.id, feature.id)
    if (!result.isRequestSuccess) {
        throw NetworkHttpResultErrorHandler.toException(result)
    }

    // If the response is not a DiscussionFeaturesResponse, nothing local is updated, but Unit is
    // still emitted.
    val discussionFeaturesResponse = result.resultResponse as? DiscussionFeaturesResponse
    if (discussionFeaturesResponse != null) {
        val currentChatDetailFeatures = discussionFeaturesResponse.result?.chatDetailFeatures

        DiscussionFactory.assembleSetDiscussionFeaturesResult(result.result, currentChatDetailFeatures)

        // The template's feature list is replaced with the server's list. It becomes null when the
        // response has none.
        discussion.discussionTemplate.features = currentChatDetailFeatures?.toMutableList()

        DiscussionTemplateRepository.batchInsertDiscussionFeatureMap(discussion.id, discussion.discussionTemplate.id, currentChatDetailFeatures)
    }

    emit(Unit)
}
