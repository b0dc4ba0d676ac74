/*
 * Gson body asking for a federation signature, keyed by a serial number, a nonce and a timestamp.
 */
package com.selnotro.atwork.api.sdk.federation.model.request

import com.google.gson.annotations.SerializedName

data class GenerateFederationSignatureRequest(
        @SerializedName("serial_no")
        val serialNo: String,
        @SerializedName("nonce")
        val nonce: String,
        @SerializedName("timestamp")
        val timestamp: Long
)
