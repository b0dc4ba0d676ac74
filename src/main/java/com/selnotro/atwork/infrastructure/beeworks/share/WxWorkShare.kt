package com.selnotro.atwork.infrastructure.beeworks.share

import com.google.gson.annotations.SerializedName

/**
 * 微信企业号 service 相关配置信息
 */
data class WxWorkShare(@SerializedName("enabled") val enabled: Boolean = false,
                       @SerializedName("schema") private val schema: String? = null,
                       @SerializedName("corpId") private val corpId: String? = null,
                       @SerializedName("agentId") private val agentId: String? = null) {

}
