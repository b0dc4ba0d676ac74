/*
 * One font entry of a skin as Gson reads it: definition and resource strings plus a private name.
 */
package com.velbevan.workplus.skin.theme.domain

import com.google.gson.annotations.SerializedName

data class SkinFontResource(
        @SerializedName("definition")
        val definition: String,

        @SerializedName("resource")
        val resource: String,

        @SerializedName("name")
        private val name: String
)
