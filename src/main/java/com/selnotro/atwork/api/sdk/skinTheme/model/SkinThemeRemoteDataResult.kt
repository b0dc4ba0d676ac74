/*
 * Skin-theme result body: patch and theme lists that assembleResult joins by theme id.
 */
package com.selnotro.atwork.api.sdk.skinTheme.model

import com.google.gson.annotations.SerializedName

data class SkinThemeRemoteDataResult(
        @SerializedName("patches") val patches: List<SkinThemeRemoteDataPatch>,
        @SerializedName("themes") val themes: List<SkinThemeRemoteDataTheme>
)
