/*
 * JSON body shared by both device-auth posts. Device id and domain id default from config and
 * platform defaults to "android". The ticket stays null in the ticket request and is set only in
 * the secret request.
 */
package com.selnotro.atwork.api.sdk.auth.model

import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.google.gson.annotations.SerializedName

data class DeviceAuthRequest(

    @SerializedName("device_id")
    val deviceId: String = AtworkConfig.DEVICE_ID,

    @SerializedName("domain_id")
    val domainId: String = AtworkConfig.DOMAIN_ID,

    @SerializedName("device_platform")
    val platform: String = "android",

    @SerializedName("timestamp")
    val timestamp: Long,

    @SerializedName("ticket")
    val ticket: String? = null,

    @SerializedName("nonce")
    val nonce: String,

    @SerializedName("signature")
    val signature: String,

    @SerializedName("algorithm")
    val algorithm: String? = null,

    @SerializedName("public_key")
    val publicKey: String? = null
)
