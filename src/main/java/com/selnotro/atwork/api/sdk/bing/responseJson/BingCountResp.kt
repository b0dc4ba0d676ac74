/*
 * Models a count response whose result holds a total_count, defaulting to zero when built without
 * arguments.
 */
package com.selnotro.atwork.api.sdk.bing.responseJson

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class BingCountResp(@SerializedName("result") val result: Result = Result()) : BasicResponseJSON() {

    class Result(@SerializedName("total_count") val totalCount: Int = 0)

}
