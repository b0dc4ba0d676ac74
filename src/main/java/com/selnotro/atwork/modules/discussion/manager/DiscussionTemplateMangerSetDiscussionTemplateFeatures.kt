/*
 * Adds or replaces features in a discussion's template. The discussion is loaded first, then each
 * given feature becomes a JSON string carrying a 1-based "sort" position. These strings are merged
 * with the raw data of the current features.
 * DiscussionTemplateManger.setDiscussionTemplateFeaturesFLow receives the merged list together
 * with this flow's collector and does any emitting.
 */
package com.selnotro.atwork.modules.discussion.manager

import android.content.Context
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

internal fun setDiscussionTemplateFeatures(context: Context, discussionId: String, features: List<ChatDetailFeature>) = flow<Unit> {

    val discussionResult = DiscussionManager.getInstance().queryDiscussionResultSync(context, discussionId, false, false)

    val discussion = DiscussionManager.getInstance().getDiscussionFromMultiResult(discussionResult) ?: run{
        throw NetworkHttpResultErrorHandler.toException(discussionResult.httpResult)
    }

    // The JSON comes from rawFeatureData when it is set, otherwise from the serialized feature;
    // the third feature gets sort 3, overwriting any sort already present.
    val addFeatures = features.mapIndexed { index, chatDetailFeature  ->
        val jsonObj = JSONObject(chatDetailFeature.rawFeatureData ?: JsonUtil.toJson(chatDetailFeature))

        jsonObj.put("sort", index + 1)

        return@mapIndexed jsonObj.toString()
    }

    // Current features matching given ones are replaced by the new entries at the end; without a
    // current list, only the new entries are sent.
    val oldRawFeatures: List<String> = discussion.discussionTemplate.features?.toMutableList()?.apply {
        // Removal relies on ChatDetailFeature equality, and the following mapNotNull drops current
        // features that have no rawFeatureData.
        this.removeAll(features)
    }?.mapNotNull { it.rawFeatureData }?.toMutableList()?.apply {
        this += addFeatures
    } ?: addFeatures

    DiscussionTemplateManger.setDiscussionTemplateFeaturesFLow(context, this, discussion, oldRawFeatures)
}
