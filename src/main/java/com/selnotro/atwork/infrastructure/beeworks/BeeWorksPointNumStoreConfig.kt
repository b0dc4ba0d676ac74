/*
 * Gson model with a public enable flag, true by default, plus private url, appId, appKey and
 * version strings.
 */
package com.selnotro.atwork.infrastructure.beeworks

import com.google.gson.annotations.SerializedName

class BeeWorksPointNumStoreConfig {

    @SerializedName("enable")
    val enable = true

    @SerializedName("url")
    private val url = ""

    @SerializedName("appId")
    private val appId = ""

    @SerializedName("appKey")
    private val appKey = ""

    @SerializedName("version")
    private val version = ""

}
