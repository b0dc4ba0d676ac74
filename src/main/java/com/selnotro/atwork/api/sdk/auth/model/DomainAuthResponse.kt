/*
 * Gson model of a domain auth response whose result holds a timestamp, nonce, signature and
 * signature algorithm. Hand-written equals, hashCode and toString compare and print the response
 * by its result, and the result by all four of its fields.
 */
package com.selnotro.atwork.api.sdk.auth.model

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class DomainAuthResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: DomainAuthResult? = null
        private set

    class DomainAuthResult {
        @SerializedName("timestamp")
        var timestamp: Long = 0
            private set

        @SerializedName("nonce")
        var nonce: String? = null
            private set

        @SerializedName("signature")
        var signature: String? = null
            private set

        /**
         * Private with no accessor, so it takes part only in equals, hashCode and toString.
         */
        @SerializedName("signature_algo")
        private var signatureAlgo: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DomainAuthResult) return false

            if (timestamp != other.timestamp) return false
            if (nonce != other.nonce) return false
            if (signature != other.signature) return false
            if (signatureAlgo != other.signatureAlgo) return false

            return true
        }

        override fun hashCode(): Int {
            var result = timestamp.hashCode()
            // hashCode on a null String? yields 0, so null fields hash without throwing.
            result = 31 * result + nonce.hashCode()
            result = 31 * result + signature.hashCode()
            result = 31 * result + signatureAlgo.hashCode()
            return result
        }

        override fun toString(): String {
            return "DomainAuthResult(timestamp=$timestamp, nonce=$nonce, signature=$signature, signatureAlgo=$signatureAlgo)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DomainAuthResponse) return false

        // Two responses are equal exactly when their results are equal, including when both are
        // null.
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        // A null result hashes to 0.
        return result.hashCode()
    }

    override fun toString(): String {
        return "DomainAuthResponse(result=$result)"
    }


}
