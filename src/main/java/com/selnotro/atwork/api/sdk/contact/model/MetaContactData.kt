/*
 * Pairs a user id with a domain id, serialized by Gson under snake_case keys.
 */
package com.selnotro.atwork.api.sdk.contact.model

import com.google.gson.annotations.SerializedName

data class MetaContactData(
    @SerializedName("user_id")
    val userId: String,

    @SerializedName("domain_id")
    val domainId: String
)
