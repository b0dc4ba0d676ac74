/*
 * Payload of the environment-info reply, mapping the snake_case "domain_id" and "issue_to" keys to
 * Kotlin properties.
 */
package com.selnotro.atwork.api.sdk.lite.mode.response

import com.google.gson.annotations.SerializedName

data class QueryEnvInfoResult(
    @SerializedName("domain_id")
    val domainId: String,
    @SerializedName("issue_to")
    val issueTo: String
)
