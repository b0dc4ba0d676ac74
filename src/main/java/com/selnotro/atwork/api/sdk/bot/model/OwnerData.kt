/*
 * Bot owner, nested under owner in AddBotRequest; both fields are optional.
 */
package com.selnotro.atwork.api.sdk.bot.model

import com.google.gson.annotations.SerializedName

data class OwnerData(
    @SerializedName("owner_domain")
    var ownerDomain: String? = null,

    @SerializedName("owner_id")
    var ownerId: String? = null
)
