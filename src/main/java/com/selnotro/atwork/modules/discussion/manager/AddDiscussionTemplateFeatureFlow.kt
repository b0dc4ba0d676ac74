/*
 * Builds a cold flow that loads a discussion, serializes a new feature to JSON and appends it to
 * the template's raw feature strings. It then passes that list and this flow's collector to the
 * template manager's feature setter.
 */
package com.selnotro.atwork.modules.discussion.manager

import android.content.Context
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

fun addDiscussionTemplateFeature(context: Context, discussionId: String, feature: ChatDetailFeature) = flow {
    val discussion = DiscussionManager.getInstance().queryDiscussionResultSync(context, discussionId, false, false).run {
        DiscussionManager.getInstance().getDiscussionFromMultiResult(this@run) ?: throw NetworkHttpResultErrorHandler.toException(httpResult)
    }

    // Features without raw data are dropped from the list that is sent back.
    val tags = ArrayList(discussion.discussionTemplate.features?.mapNotNull { it.rawFeatureData } ?: listOf())

    val jsonObject = JSONObject(JsonUtil.toJson(feature))
    jsonObject.put("sort", 999)
    // An empty id is removed rather than sent as a blank value.
    if (feature.id.isEmpty()) {
        jsonObject.remove("id")
    }
    tags.add(jsonObject.toString())

    DiscussionTemplateManger.setDiscussionTemplateFeaturesFLow(context, this, discussion, tags)
}
