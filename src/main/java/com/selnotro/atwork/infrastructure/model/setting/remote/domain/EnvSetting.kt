package com.selnotro.atwork.infrastructure.model.setting.remote.domain

import com.google.gson.annotations.SerializedName

/**
 * 域设置中的一条环境变量
 */
data class EnvSetting(
    @JvmField @SerializedName("key") var mKey: String = "",
    @JvmField @SerializedName("value") var mValue: String? = null
)
