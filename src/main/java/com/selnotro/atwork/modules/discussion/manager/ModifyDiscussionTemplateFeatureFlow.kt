/*
 * Rewrites the raw data of one existing template feature, matched by id, then sends the full
 * raw-data list and the collector to DiscussionTemplateManger; nothing is added.
 */
package com.selnotro.atwork.modules.discussion.manager

import android.content.Context

import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun modifyDiscussionTemplateFeature(context: Context, discussionId: String, feature: ChatDetailFeature): Flow<Unit> = flow {
    val discussionQueryMultiResult = DiscussionManager.getInstance().queryDiscussionResultSync(context, discussionId, false, false)
    val discussion = DiscussionManager.getInstance().getDiscussionFromMultiResult(discussionQueryMultiResult) ?: throw NetworkHttpResultErrorHandler.toException(discussionQueryMultiResult.httpResult)
    val rawFeatureData = DiscussionTemplateManger.getRawFeatureData(feature)

    val features = discussion.discussionTemplate.features?.toMutableList()
    // The copied list still holds the template's own feature objects, so this edits them in place.
    // With no match, the list goes out unchanged.
    features?.find { it.id == feature.id }?.rawFeatureData = rawFeatureData.toString()

    val featuresRawData = features?.mapNotNull { it.rawFeatureData } ?: mutableListOf()

    DiscussionTemplateManger.setDiscussionTemplateFeaturesFLow(context, this, discussion, featuresRawData)
}
