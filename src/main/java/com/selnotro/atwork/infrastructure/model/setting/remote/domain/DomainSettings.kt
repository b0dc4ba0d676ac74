package com.selnotro.atwork.infrastructure.model.setting.remote.domain

import com.google.gson.annotations.SerializedName

/**
 * 域(租户) 设置: 通用的键值开关(settings)、环境变量(envs)、可见功能列表(features)
 * 以及必应、勋章、注册登录安全、待办几组结构化设置。
 * 各项的含义和默认值由 DomainSettingsManager 解释
 */
data class DomainSettings(
    @SerializedName("settings") var settings: Map<String, String>? = null,
    @SerializedName("envs") var envsSettings: List<EnvSetting>? = null,
    @SerializedName("features") var featureControlList: List<Feature>? = null,
    @SerializedName("bing") var bingSettings: BingSettings? = null,
    @SerializedName("emblem") var emblemSettings: EmblemSettings? = null,
    @SerializedName("security") var securitySettings: SecuritySettings? = null,
    @SerializedName("todo") var todoSettings: TodoSettings? = null,
    @SerializedName("modify_time") var modifyTime: Long = -1
)
