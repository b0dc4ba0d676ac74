package com.selnotro.atwork.api.sdk.app.responseJson

import com.google.gson.annotations.SerializedName

/** One app entry the user placed among "my apps". */
class MyAppsResp(@SerializedName("app_id") val appId: String,
                 @SerializedName("entry_id") val bundleId: String,
                 @SerializedName("org_id") val orgId: String)
