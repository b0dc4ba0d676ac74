/*
 * Gson model with an enabled flag, false by default, and a nullable URL.
 */
package com.selnotro.atwork.infrastructure.beeworks

import com.google.gson.annotations.SerializedName

class BeeWorksComplain {
    @SerializedName("enabled")
    val enabled = false

    @SerializedName("url")
    val url: String? = null
}
