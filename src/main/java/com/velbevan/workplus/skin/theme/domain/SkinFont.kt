/*
 * Gson-mapped font entry of a skin, holding optional bold and regular font resources.
 */
package com.velbevan.workplus.skin.theme.domain

import com.google.gson.annotations.SerializedName

data class SkinFont(
        @SerializedName("bold")
        private val boldResource: SkinFontResource? = null,

        @SerializedName("regular")
        val regularResource: SkinFontResource? = null
)
