package com.selnotro.atwork.infrastructure.beeworks.cdn

import com.google.gson.annotations.SerializedName

/**
 * 业务配置 -- cdn 相关
 *
 */


class BeeWorksCdn(@SerializedName("enable") val enable: Boolean = false,
                  @SerializedName("producer") val producer: String = "",
                  @SerializedName("type") val type: String = "",
                  @SerializedName("key") val key: String = "",
                  @SerializedName("mediaUrl") val mediaUrl: String = "",
                  @SerializedName("expireDuration") val expireDuration: Long = 0L) {

}
