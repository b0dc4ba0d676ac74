/*
 * Environment-info reply as parsed by Gson: the base response fields plus a "result" object that
 * stays null when absent.
 */
package com.selnotro.atwork.api.sdk.lite.mode.response

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class QueryEnvInfoResponse: BasicResponseJSON() {
    @SerializedName("result")
    val result: QueryEnvInfoResult? = null
}
