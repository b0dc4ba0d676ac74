package com.selnotro.atwork.infrastructure.model.metadata.data

import com.google.gson.annotations.SerializedName

/**
 * One key/value attribute of a metadata notice.
 */
data class W6sMetadataAttribute0(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String
)

/**
 * The entries of a flat metadata map as attributes, in the map's order.
 */
fun Map<String, String>.toW6sMetadataAttributes0(): List<W6sMetadataAttribute0> = map { (key, value) -> W6sMetadataAttribute0(key, value) }
