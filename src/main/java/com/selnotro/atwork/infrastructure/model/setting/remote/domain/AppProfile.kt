package com.selnotro.atwork.infrastructure.model.setting.remote.domain

import com.google.gson.annotations.SerializedName

/**
 * 服务端为当前客户端 profile 下发的配置: profile 名与键值配置
 */
data class AppProfile(
    @SerializedName("name") var name: String? = null,
    @SerializedName("settings") var settings: Map<String, String>? = null
)
