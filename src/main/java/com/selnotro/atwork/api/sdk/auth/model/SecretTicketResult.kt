/*
 * Holds the nonce and ticket pair parsed from JSON, with value equality over both fields, so two
 * results match when their nonce and ticket are equal.
 */
package com.selnotro.atwork.api.sdk.auth.model

import com.google.gson.annotations.SerializedName

class SecretTicketResult {

    @SerializedName("nonce")
    var nonce: String? = null
        private set

    @SerializedName("ticket")
    var ticket: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecretTicketResult) return false

        if (nonce != other.nonce) return false
        if (ticket != other.ticket) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so with both fields null the result is 31*0+0 = 0.
        var result = nonce?.hashCode() ?: 0
        result = 31 * result + (ticket?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SecretTicketResult(nonce=$nonce, ticket=$ticket)"
    }

}
