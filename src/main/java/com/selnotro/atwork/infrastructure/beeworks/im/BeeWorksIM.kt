/*
 * Holds IM settings that Gson fills from the JSON keys named in each @SerializedName. Keys missing
 * from the JSON leave the initial values in place, so protocolVersion stays "v3".
 */
package com.selnotro.atwork.infrastructure.beeworks.im

import com.google.gson.annotations.SerializedName

/**
 * 业务配置 -- im 相关
 *
 */


class BeeWorksIM {

    @SerializedName("chatInitiative")
    private var chatInitiative: Boolean? = null

    @SerializedName("pinEnabled")
    val pinEnabled: Boolean? = null

    @SerializedName("defaultMultiDeviceSelfSilently")
    val defaultMultiDeviceSelfSilently: Boolean = false

    // 默认 v3
    @SerializedName("protocolVersion")
    var protocolVersion: String = "v3"

    @SerializedName("discussion")
    val discussion: BeeWorksIMDiscussion? = null

}
