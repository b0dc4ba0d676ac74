/*
 * Wraps one BingReplyData under the result key, defaulting to an empty reply.
 */
package com.selnotro.atwork.api.sdk.bing.responseJson

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class BingReplyResp(@SerializedName("result") val result: BingReplyData = BingReplyData()) : BasicResponseJSON()
