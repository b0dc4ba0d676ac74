@file:JvmName("DiscussionTemplateSyncNetService")

package com.selnotro.atwork.api.sdk.discussion

import android.content.Context

import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.discussion.requestJson.MapDiscussionTagRequest
import com.selnotro.atwork.api.sdk.discussion.requestJson.ModifyDiscussionTemplateRequest
import com.selnotro.atwork.api.sdk.discussion.responseJson.DiscussionFeaturesResponse
import com.selnotro.atwork.api.sdk.discussion.responseJson.DiscussionTagsResponse
import com.selnotro.atwork.api.sdk.discussion.responseJson.DiscussionTemplatesResponse
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionMemberTag
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.JsonUtil

/*
 * Discussion templates and what a discussion takes from its template (member tags, features).
 * Blocking calls: run them off the main thread. On a network success the body is parsed into the
 * response type and put into the HttpResult; on failure the HttpResult comes back as it is.
 */

private fun token(context: Context): String? = LoginUserInfo.getInstance().getLoginUserAccessToken(context)

private fun <T : BasicResponseJSON> HttpResult.parsed(type: Class<T>): HttpResult = apply {
    if (isNetSuccess) {
        result(NetGsonHelper.fromNetJson(result, type))
    }
}

/** The templates of the current organisation. */
fun queryDiscussionTemplatesSync(context: Context): HttpResult {
    val url = String.format(UrlConstantManager.getInstance().discussionTemplates(),
            PersonalShareInfo.getInstance().getCurrentOrg(context), token(context))
    return HttpURLConnectionComponent.getInstance().getHttp(url).parsed(DiscussionTemplatesResponse::class.java)
}

/** The features a template offers. */
fun queryDiscussionFeaturesSync(context: Context, templateId: String): HttpResult {
    val url = String.format(UrlConstantManager.getInstance().discussionTemplateFeatures(), templateId, token(context))
    return HttpURLConnectionComponent.getInstance().getHttp(url).parsed(DiscussionFeaturesResponse::class.java)
}

/** Sets the member tags of the discussion's template; the answer holds the tags now in force. */
fun setDiscussionMemberTagsSync(context: Context, discussionId: String, tags: List<DiscussionMemberTag>?): HttpResult {
    val url = String.format(UrlConstantManager.getInstance().discussionMemberTags(), discussionId, token(context))
    val body = JsonUtil.toJson(mapOf("tags" to (tags ?: emptyList())))
    return HttpURLConnectionComponent.getInstance().postHttp(url, body).parsed(DiscussionTagsResponse::class.java)
}

/** Removes one member tag; the answer holds the tags left. */
fun removeDiscussionMemberTagSync(context: Context, discussionId: String, tagId: String): HttpResult {
    val url = String.format(UrlConstantManager.getInstance().removeDiscussionMemberTag(), discussionId, tagId, token(context))
    return HttpURLConnectionComponent.getInstance().deleteHttp(url).parsed(DiscussionTagsResponse::class.java)
}

/** Sets the features (by id) of the discussion; the answer holds the features now in force. */
fun setDiscussionTemplateFeaturesSync(context: Context, discussionId: String, features: List<String>?): HttpResult {
    val url = String.format(UrlConstantManager.getInstance().discussionFeatures(), discussionId, token(context))
    val body = JsonUtil.toJson(mapOf("features" to (features ?: emptyList())))
    return HttpURLConnectionComponent.getInstance().postHttp(url, body).parsed(DiscussionFeaturesResponse::class.java)
}

/** Removes one feature from the discussion; the answer holds the features left. */
fun removeDiscussionTemplateFeaturesSync(context: Context, discussionId: String, featureId: String): HttpResult {
    val url = String.format(UrlConstantManager.getInstance().removeDiscussionFeature(), discussionId, featureId, token(context))
    return HttpURLConnectionComponent.getInstance().deleteHttp(url).parsed(DiscussionFeaturesResponse::class.java)
}

/** Changes the discussion's copy of its template (its label). */
fun modifyDiscussionTemplateSync(context: Context, discussionId: String, request: ModifyDiscussionTemplateRequest): HttpResult {
    val url = String.format(UrlConstantManager.getInstance().modifyDiscussionTemplate(), discussionId, token(context))
    return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(request)).parsed(BasicResponseJSON::class.java)
}

/** Sets which tags the listed members carry in the discussion. */
fun setDiscussionTagMemberMapsSync(context: Context, discussionId: String, request: MapDiscussionTagRequest): HttpResult {
    val url = String.format(UrlConstantManager.getInstance().discussionTagMembers(), discussionId, token(context))
    return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(request)).parsed(BasicResponseJSON::class.java)
}
