/*
 * Request body for pinning a message, which Gson serializes under the snake_case keys given. It
 * names the owner, the source and the delivery being pinned, and sends the body as a map along
 * with a list of media ids. As a data class, its equality, hashing and copy cover every
 * constructor field.
 */
package com.selnotro.atwork.api.sdk.pin.model

import com.google.gson.annotations.SerializedName

/**
 * bodyString and remark are private vals, so only the constructor can set them, yet Gson still
 * writes them into the request.
 */
data class PinMessageRequest(
    @SerializedName("owner_id")
    var ownerId: String = "",

    @SerializedName("owner_type")
    var ownerType: String = "",

    @SerializedName("owner_domain")
    var ownerDomain: String = "",

    @SerializedName("source_id")
    var sourceId: String = "",

    @SerializedName("source_type")
    var sourceType: String = "",

    @SerializedName("source_domain")
    var sourceDomain: String = "",

    @SerializedName("source_name")
    var sourceName: String = "",

    @SerializedName("source_avatar")
    var sourceAvatar: String = "",

    @SerializedName("delivery_id")
    var deliveryId: String = "",

    @SerializedName("delivery_time")
    var deliveryTime: Long = 0,

    @SerializedName("body_type")
    var bodyType: String = "",

    @SerializedName("body_string")
    private val bodyString: String = "",

    @SerializedName("body")
    var body: Map<String, Any> = HashMap(),

    @SerializedName("media_ids")
    val mediaIds: ArrayList<String> = ArrayList(),

    @SerializedName("remark")
    private val remark: String = ""

)
