/*
 * Models a server reply whose result key holds a single string, with equality, hashing and text
 * output based on result alone.
 */
package com.selnotro.atwork.api.sdk.model

import com.google.gson.annotations.SerializedName

class EncryptionResponseJson : BasicResponseJSON() {


    @SerializedName("result")
    var result: String? = null
        /**
         * Only this class, or reflection-based JSON parsing, can set the value.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EncryptionResponseJson) return false
        return result == other.result
    }

    override fun hashCode(): Int = result?.hashCode() ?: 0

    override fun toString(): String = "EncryptionResponseJson(result=$result)"
}
