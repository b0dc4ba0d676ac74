package com.selnotro.atwork.api.sdk.discussion.requestJson

import com.google.gson.annotations.SerializedName

/** The discussion's own label on its template. */
data class ModifyDiscussionTemplateRequest(
        @SerializedName("label")
        val label: String?
)
