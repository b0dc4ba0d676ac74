/*
 * Gson response that wraps a ComposeAvatarsResult under "result"; only deserialization can set it.
 */
package com.selnotro.atwork.api.sdk.upload.model.response

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class ComposeAvatarsResponse: BasicResponseJSON() {

    @SerializedName("result")
    var result: ComposeAvatarsResult? = null
        private set

    /**
     * Equality and hashing look only at result, so responses with equal results match whatever
     * their inherited fields hold. A null result hashes to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComposeAvatarsResponse) return false
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        return result?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ComposeAvatarsResponse(result=$result)"
    }
}
