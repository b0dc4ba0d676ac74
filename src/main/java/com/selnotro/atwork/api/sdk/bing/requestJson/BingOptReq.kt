/*
 * Reply request that adds opt_user_id to the inherited base fields.
 */
package com.selnotro.atwork.api.sdk.bing.requestJson

import com.google.gson.annotations.SerializedName

class BingOptReq(
        @SerializedName("opt_user_id")
        val optUserId: String = "") : BasicBingReplyReq()
