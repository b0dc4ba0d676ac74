/*
 * Gson request body naming a service and a method, both defaulting to empty strings.
 */
package com.selnotro.atwork.cordova.plugin.config.model

import com.google.gson.annotations.SerializedName

class CheckApiReq (
    @SerializedName("service")
    val service: String = "",
    @SerializedName("method")
    val method: String = "",
)
