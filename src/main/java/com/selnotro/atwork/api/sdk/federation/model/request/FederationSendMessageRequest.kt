/*
 * Gson body for sending a message to one device, named by domain and id; suggestion and hints may
 * stay null or be set afterwards.
 */
package com.selnotro.atwork.api.sdk.federation.model.request

import com.google.gson.annotations.SerializedName

data class FederationSendMessageRequest(

    @SerializedName("device_domain")
    val deviceDomain: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("suggestion")
    var suggestion: Boolean? = null,
    @SerializedName("hints")
    var hints: List<String>? = null
)
