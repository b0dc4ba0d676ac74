/*
 * Image reply request that adds height, width, a gif flag and a size to the base reply fields.
 */
package com.selnotro.atwork.api.sdk.bing.requestJson

import com.google.gson.annotations.SerializedName

class BingReplyImageReq : BasicBingReplyReq() {

    /**
     * Private, yet still written to JSON because Gson reads fields reflectively.
     */
    @SerializedName("height")
    private var height: Int = 0

    @SerializedName("is_gif")
    var isGif: Boolean = false

    @SerializedName("size")
    var size: Long = 0

    @SerializedName("width")
    private var width: Int = 0
}
