/*
 * Open Gson model with pro and enabled flags, both false by default, plus a nullable app id and
 * app key.
 */
package com.selnotro.atwork.infrastructure.beeworks

import com.google.gson.annotations.SerializedName

open class BeeWorksBugly {
    @SerializedName("pro")
    val pro = false

    @SerializedName("enabled")
    val enabled = false

    @SerializedName("appId")
    val appId: String? = null

    @SerializedName("appKey")
    val appKey: String? = null
}
