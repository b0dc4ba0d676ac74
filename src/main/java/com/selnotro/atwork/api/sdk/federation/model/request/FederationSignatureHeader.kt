/*
 * Holds a signature together with the nonce and timestamp it belongs to, and turns it into HTTP
 * headers.
 */
package com.selnotro.atwork.api.sdk.federation.model.request

import com.google.gson.annotations.SerializedName

data class FederationSignatureHeader(
        @SerializedName("nonce")
        val nonce: String,
        @SerializedName("timestamp")
        val timestamp: Long,
        @SerializedName("signature")
        val signature: String
){
    /**
     * Only the signature goes into the map, as a Bearer Authorization value; nonce and timestamp
     * are left out.
     */
    fun serializeHttpHeaderData(): HashMap<String, String> = hashMapOf(
            "Authorization" to "Bearer $signature"
    )
}
