/*
 * Models a server reply whose result key holds a list of metadata entries; result stays null when
 * the key is missing.
 */
package com.selnotro.atwork.api.sdk.metadata.model

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.metadata.data.W6sMetadataData
import com.google.gson.annotations.SerializedName

data class QueryMetadataListResponse(
        @SerializedName("result")
        val result: List<W6sMetadataData>? = null
) : BasicResponseJSON()
