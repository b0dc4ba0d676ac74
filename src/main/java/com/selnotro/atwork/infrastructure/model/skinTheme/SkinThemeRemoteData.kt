/*
 * Gson wrapper for the nullable skin theme list under JSON key "data".
 */
package com.selnotro.atwork.infrastructure.model.skinTheme

import com.google.gson.annotations.SerializedName

data class SkinThemeRemoteData(
        @SerializedName("data")
        val skinThemeRemoteDataItems: List<SkinThemeRemoteDataItem>?)
