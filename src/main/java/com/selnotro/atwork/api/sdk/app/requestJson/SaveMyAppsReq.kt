/*
 * Request body that Gson serializes to save an organization's customized app list; ops_type is
 * fixed at construction and defaults to customize.
 */
package com.selnotro.atwork.api.sdk.app.requestJson

import com.selnotro.atwork.api.sdk.app.responseJson.MyAppsResp
import com.google.gson.annotations.SerializedName

class SaveMyAppsReq (@SerializedName("ops_type") private val opsType: String = "customize",
                     @SerializedName("org_id") var orgId: String = "",
                     @SerializedName("customize_apps") val myApps: MutableList<MyAppsResp> = mutableListOf())
