/*
 * JSON body for a domain auth request. Device and domain ids come from config and signature_algo
 * defaults to "HMAC-SHA1", while the caller supplies the access key, timestamp, nonce and
 * signature.
 */
package com.selnotro.atwork.api.sdk.auth.model

import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.google.gson.annotations.SerializedName

data class DomainAuthRequest(

    @SerializedName("device_id")
    val deviceId: String = AtworkConfig.DEVICE_ID,

    @SerializedName("domain_id")
    val domainId: String = AtworkConfig.DOMAIN_ID,

    @SerializedName("access_key")
    val accessKey: String,

    @SerializedName("timestamp")
    val timestamp: Long,

    @SerializedName("nonce")
    val nonce: String,

    @SerializedName("signature")
    val signature: String,

    @SerializedName("signature_algo")
    val signatureAlgo: String = "HMAC-SHA1"
)
