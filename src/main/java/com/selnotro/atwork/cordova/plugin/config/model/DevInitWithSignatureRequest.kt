/*
 * Holds the Gson-mapped fields of a signed developer-initialisation request and gives it value
 * semantics: equals, hashCode and toString all cover the same six fields, including the private
 * debug flag. Every field is a read-only property with a default value.
 */
package com.selnotro.atwork.cordova.plugin.config.model

import com.google.gson.annotations.SerializedName

class DevInitWithSignatureRequest{


    /**
     * Defaults to an empty string rather than null, so hashCode can call hashCode on it directly.
     */
    @SerializedName("access_key")
    val accessKey = ""

    @SerializedName("access_secret")
    val accessSecret: String? = null

    @SerializedName("nonce")
    val nonce: String? = null

    @SerializedName("timestamp")
    val timestamp: Long? = null

    @SerializedName("signature")
    val signature: String? = null

    @SerializedName("debug")
    private val debug: Boolean? = null

    /**
     * Fields are compared in declaration order, and two nullable fields match when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DevInitWithSignatureRequest) return false

        if (accessKey != other.accessKey) return false
        if (accessSecret != other.accessSecret) return false
        if (nonce != other.nonce) return false
        if (timestamp != other.timestamp) return false
        if (signature != other.signature) return false
        return debug == other.debug
    }

    /**
     * Folds each field with the usual 31 multiplier and lets a null field add 0, so objects that
     * are equal get the same hash.
     */
    override fun hashCode(): Int {
        var result = accessKey.hashCode()
        result = 31 * result + (accessSecret?.hashCode() ?: 0)
        result = 31 * result + (nonce?.hashCode() ?: 0)
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + (signature?.hashCode() ?: 0)
        result = 31 * result + (debug?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Lists every field by name, the private debug flag too.
        return "DevInitWithSignatureRequest(accessKey=$accessKey, accessSecret=$accessSecret, nonce=$nonce, timestamp=$timestamp, signature=$signature, debug=$debug)"
    }


}
