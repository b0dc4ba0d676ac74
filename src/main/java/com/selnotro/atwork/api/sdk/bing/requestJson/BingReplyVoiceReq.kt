/*
 * Voice reply request that adds a duration value to the base reply fields.
 */
package com.selnotro.atwork.api.sdk.bing.requestJson

import com.google.gson.annotations.SerializedName

class BingReplyVoiceReq : BasicBingReplyReq() {

    @SerializedName("duration")
    var duration: Int = 0
}
