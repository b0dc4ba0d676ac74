/*
 * Gson model of one theme; outside this class only themeId, used to match patches, and name,
 * copied into assembled items, can be read.
 */
package com.selnotro.atwork.api.sdk.skinTheme.model

import com.google.gson.annotations.SerializedName

data class SkinThemeRemoteDataTheme(
        @SerializedName("theme_id") val themeId: SkinThemeRemoteDataThemeId,
        @SerializedName("name") val name: String,
        @SerializedName("begin_time") private val beginTime: Long,
        @SerializedName("end_time") private val endTime: String,
        @SerializedName("version") private val version: Int,
        @SerializedName("system") private val system: Boolean
)
