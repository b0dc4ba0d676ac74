/*
 * Mirrors W6sMetadata field by field as a mutable class with JSON names. The two functions below
 * convert between the two forms.
 */
package com.selnotro.atwork.infrastructure.model.metadata.data

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.infrastructure.model.metadata.W6sMetadata

/**
 * The server (and database) form of a W6sMetadata.
 */
class W6sMetadataData(
    @SerializedName("id") var id: String = "",
    @SerializedName("category") var category: String = "",
    @SerializedName("property") var property: String = "",
    @SerializedName("refresh_time") var refreshTime: Long = -1,
    @SerializedName("metadata") var metadata: Map<String, String>? = null,
    @SerializedName("searchable") var searchable: String? = null
)

/**
 * Copies all six fields by position, so a change in parameter order in either class must be
 * matched here.
 */
fun W6sMetadataData.toW6sMetadata(): W6sMetadata = W6sMetadata(id, category, property, refreshTime, metadata, searchable)

fun W6sMetadata.toW6sMetadataData(): W6sMetadataData = W6sMetadataData(id, category, property, refreshTime, metadata, searchable)
