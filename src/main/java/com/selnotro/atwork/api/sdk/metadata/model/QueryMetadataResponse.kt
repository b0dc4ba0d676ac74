/*
 * Models a server reply whose result key holds one metadata entry, as parsed by updateMetadata;
 * result stays null when missing.
 */
package com.selnotro.atwork.api.sdk.metadata.model

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.metadata.data.W6sMetadataData
import com.google.gson.annotations.SerializedName

data class QueryMetadataResponse(
        @SerializedName("result")
        val result: W6sMetadataData? = null
) : BasicResponseJSON()
