/*
 * Gson-mapped request body for adding a bot, with owner details nested as OwnerData.
 */
package com.selnotro.atwork.api.sdk.bot.model

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null; enName and twName are val, so set them when constructing.
 */
data class AddBotRequest(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("owner")
    var ownerData: OwnerData? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("en_name")
    val enName: String? = null,

    @SerializedName("tw_name")
    val twName: String? = null,

    @SerializedName("avatar")
    var avatar: String? = null
)
