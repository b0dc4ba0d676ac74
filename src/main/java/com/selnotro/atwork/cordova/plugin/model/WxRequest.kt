/*
 * Gson model holding one optional "routeUri" string, which is null when absent.
 */
package com.selnotro.atwork.cordova.plugin.model

import com.google.gson.annotations.SerializedName

data class WxRequest(@SerializedName("routeUri")val routeUri: String? = null)
