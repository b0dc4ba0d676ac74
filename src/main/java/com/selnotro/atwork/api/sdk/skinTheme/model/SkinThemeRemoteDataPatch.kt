/*
 * Gson model of one theme patch; themeId matches the id nested in a theme's themeId, and name
 * stays private.
 */
package com.selnotro.atwork.api.sdk.skinTheme.model

import com.google.gson.annotations.SerializedName

data class SkinThemeRemoteDataPatch(
        @SerializedName("theme_id") val themeId: String,
        @SerializedName("name") private val name: String,
        @SerializedName("md5") val md5: String,
        @SerializedName("media_id") val mediaId: String,
        @SerializedName("version") val version: Int,
        @SerializedName("system") val system: Boolean
)
