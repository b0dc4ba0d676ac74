/*
 * Describes one remote skin theme that Gson parses, and builds its local path infix from the theme
 * and md5 fields.
 */
package com.selnotro.atwork.infrastructure.model.skinTheme

import com.google.gson.annotations.SerializedName

data class SkinThemeRemoteDataItem(
        @SerializedName("theme")
        private val theme: String,

        @SerializedName("md5")
        val md5: String,

        @SerializedName("media_id")
        val mediaId: String,

        @SerializedName("version")
        private val version: Int,

        @SerializedName("system")
        val system: Boolean): ISkinThemeData {
    /**
     * For example, theme "blue" with md5 "ab12" gives "remote/blue/ab12/"; version plays no part.
     */
    override fun getLocalPathInfix(): String {
        return "remote/${theme}/$md5/"
    }

}
