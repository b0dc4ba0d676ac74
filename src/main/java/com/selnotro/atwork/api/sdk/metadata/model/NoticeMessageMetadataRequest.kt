/*
 * Carries an operation, a list of metadata attributes and a list of platforms under those JSON
 * keys, as the body that notifyMessageMetadata posts.
 */
package com.selnotro.atwork.api.sdk.metadata.model

import com.selnotro.atwork.infrastructure.model.metadata.data.W6sMetadataAttribute0
import com.google.gson.annotations.SerializedName

data class NoticeMessageMetadataRequest(

        @SerializedName("operation")
        private val operation: String,

        @SerializedName("attributes")
        private val attributes: List<W6sMetadataAttribute0>,

        @SerializedName("platforms")
        private val platforms: List<String>
) {




}
