/*
 * Parses raw discussion JSON answers and copies each matching feature's raw JSON, and its position
 * in the features array, onto feature objects that were already built. A list answer is matched to
 * discussions by discussion id, and then to each discussion's template features by feature id.
 * Entries with no match are skipped, so callers must build the models before calling.
 */
package com.selnotro.atwork.api.sdk.discussion

import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionTemplate
import com.selnotro.atwork.infrastructure.utils.extension.mapJsonObjectList

import org.json.JSONObject

/** Reads the extra fields of discussion answers that the discussion models do not map. */
object DiscussionFactory {

fun assembleDiscussionListResult(discussionListResult: String, discussionList: List<Discussion>) {
    // Throws JSONException if the string is not a JSON object; a missing result array leaves every
    // discussion unchanged.
    JSONObject(discussionListResult).optJSONArray("result")?.mapJsonObjectList()?.forEach { discussionJson ->
        discussionList.firstOrNull { it.id == discussionJson.optString("discussion_id") }?.apply {
            assembleDiscussion(discussionJson, this)
        }
    }
}

fun assembleSetDiscussionFeaturesResult(setDiscussionFeatureListResult: String, featureInterfaces: List<ChatDetailFeature>?) {
    assembleDiscussionFeatures(JSONObject(setDiscussionFeatureListResult).optJSONObject("result"), featureInterfaces)
}

fun assembleDiscussionResult(discussionResult: String, discussion: Discussion) {
    assembleDiscussion(JSONObject(discussionResult).optJSONObject("result"), discussion)
}

/**
 * A discussion without a template is left untouched.
 */
private fun assembleDiscussion(jsonObject: JSONObject?, discussion: Discussion) {
    discussion.discussionTemplate?.let {
        assembleDiscussionTemplate(jsonObject, it)
    }
}


private fun assembleDiscussionTemplate(jsonObject: JSONObject?, discussionTemplate: DiscussionTemplate) {
    assembleDiscussionFeatures(jsonObject?.optJSONObject("template"), discussionTemplate.features)
}


fun assembleDiscussionFeatures(jsonObject: JSONObject?, featureInterfaces: List<ChatDetailFeature>?) {
    jsonObject?.optJSONArray("features")?.mapJsonObjectList()?.forEachIndexed { index, featureJson ->
        featureInterfaces?.firstOrNull { it.id == featureJson.optString("id") }?.apply {
            this.rawFeatureData = featureJson.toString()
            // The index counts every entry in the features array, including unmatched ones: a
            // feature found in the third entry gets 2 even if the first two matched nothing.
            this.sortInRawData = index
        }
    }
}
}
