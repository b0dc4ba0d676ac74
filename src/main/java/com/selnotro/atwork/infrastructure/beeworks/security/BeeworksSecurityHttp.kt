package com.selnotro.atwork.infrastructure.beeworks.security

import com.google.gson.annotations.SerializedName

/**
 * https 安全配置
 *
 */


class BeeworksSecurityHttp {

    /**
     * 是否启用 ssl 校验
     */
    @SerializedName("enabled")
    var enabled: Boolean? = null

    /**
     * 是否忽略 服务端ssl 设定信任
     */
    @SerializedName("ignoreRemote")
    var ignoreRemote: Boolean? = null


    /**
     * 特定域名信任 自定义签名
     */
    @SerializedName("sslPinning")
    val sslPinning: List<BeeworkSsslPinning>? = null
}
