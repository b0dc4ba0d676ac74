/*
 * Wraps one Bing under the JSON result key, defaulting to a new Bing.
 */
package com.selnotro.atwork.api.sdk.bing.responseJson

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.w6s.model.bing.Bing

class BingDetailResp(@SerializedName("result") val result: Bing = Bing()) : BasicResponseJSON()
