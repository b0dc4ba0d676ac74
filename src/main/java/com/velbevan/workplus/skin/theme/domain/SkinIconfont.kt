/*
 * Gson-mapped icon-font entry of a skin, holding only an optional native font resource.
 */
package com.velbevan.workplus.skin.theme.domain

import com.google.gson.annotations.SerializedName

data class SkinIconfont(
        @SerializedName("native")
        val nativeSkinFontResource: SkinFontResource? = null
)
