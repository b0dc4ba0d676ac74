/*
 * File reply request that adds the file's size and name to the base reply fields.
 */
package com.selnotro.atwork.api.sdk.bing.requestJson

import com.google.gson.annotations.SerializedName

class BingReplyFileReq : BasicBingReplyReq() {

    @SerializedName("size")
    var size: Long = 0

    @SerializedName("name")
    var name: String = ""
}
