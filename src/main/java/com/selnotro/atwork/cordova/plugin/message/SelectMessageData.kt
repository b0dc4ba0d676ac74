/*
 * Gson model used for both the selection request and its result, with session_id, media_ids and
 * delivery_ids defaulting to empty.
 */
package com.selnotro.atwork.cordova.plugin.message

import com.google.gson.annotations.SerializedName

class SelectMessageData(
    @SerializedName("session_id") val sessionId: String = "",
    @SerializedName("media_ids") private val mediaIds: ArrayList<String> = arrayListOf(),
    @SerializedName("delivery_ids") val deliveryIds: ArrayList<String> = arrayListOf()
)
