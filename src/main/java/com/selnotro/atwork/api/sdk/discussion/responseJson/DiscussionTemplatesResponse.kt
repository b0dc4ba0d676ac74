/*
 * Reads a templates response whose "result" array becomes the template list, which is empty by
 * default. Data class equality uses only this list.
 */
package com.selnotro.atwork.api.sdk.discussion.responseJson

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionTemplate
import com.google.gson.annotations.SerializedName

data class DiscussionTemplatesResponse(
        @SerializedName("result")
        val discussionTemplates: List<DiscussionTemplate> = arrayListOf()
) : BasicResponseJSON()
