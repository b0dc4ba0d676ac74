/*
 * Replaces one feature in a discussion's template: it loads the discussion, drops the feature with
 * originalId, appends the new feature's raw data last, then passes that list and the collector to
 * DiscussionTemplateManger.
 */
package com.selnotro.atwork.modules.discussion.manager

import android.content.Context

import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun modifyDiscussionTemplateAppFeature(context: Context, discussionId: String, modifyFeature: ChatDetailFeature, originalId: String): Flow<Unit> = flow {
    val discussionQueryMultiResult = DiscussionManager.getInstance().queryDiscussionResultSync(context, discussionId, false, false)
    val discussion = DiscussionManager.getInstance().getDiscussionFromMultiResult(discussionQueryMultiResult) ?: throw NetworkHttpResultErrorHandler.toException(discussionQueryMultiResult.httpResult)
    val rawFeatureData = DiscussionTemplateManger.getRawFeatureData(modifyFeature)

    val originalFeatures = discussion.discussionTemplate.features?.toMutableList()
    // This runs on a copy of the list. If no id matches, nothing is removed and the new entry is
    // simply added.
    originalFeatures?.removeIf { it.id == originalId }

    // Features lacking raw data are dropped. When the template has no features, the list holds
    // only the new entry.
    val featuresRawData = originalFeatures?.mapNotNull { it.rawFeatureData }?.toMutableList() ?: mutableListOf()
    featuresRawData.add(rawFeatureData.toString())

    DiscussionTemplateManger.setDiscussionTemplateFeaturesFLow(context, this, discussion, featuresRawData)
}
