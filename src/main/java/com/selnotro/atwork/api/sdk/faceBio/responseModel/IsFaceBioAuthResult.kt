/*
 * Maps a face-biometric status response for Gson, adding a result object whose two flags, provider
 * and ticket id are read from the annotated JSON keys.
 */
package com.selnotro.atwork.api.sdk.faceBio.responseModel

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class IsFaceBioAuthResult : BasicResponseJSON() {
    /**
     * JvmField exposes result to Java as a plain public field with no getter or setter.
     */
    @JvmField
    @SerializedName("result")
    var result: Result? = null

    inner class Result {
        @SerializedName("enabled")
        val enabled = false

        @SerializedName("biological_auth_enabled")
        val biologicalAuthEnable = false

        @SerializedName("provider")
        private val provider: String? = null

        @SerializedName("ticket_id")
        val ticket: String? = null

    }

}
