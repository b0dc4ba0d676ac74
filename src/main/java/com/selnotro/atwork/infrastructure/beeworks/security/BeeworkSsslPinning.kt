package com.selnotro.atwork.infrastructure.beeworks.security

import com.google.gson.annotations.SerializedName

/**
 * 特定域名信任 - 配置
 *
 */


class BeeworkSsslPinning {

    /**
     * 域名 地址
     */
    @SerializedName("domain")
    val domain: String? = null

    /**
     * 指纹列表
     */
    @SerializedName("pinSet")
    val pinSetList: List<String>? = null
}
