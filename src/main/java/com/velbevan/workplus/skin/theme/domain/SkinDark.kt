/*
 * Gson-mapped dark-mode switch of a skin, false when enable is absent.
 */
package com.velbevan.workplus.skin.theme.domain

import com.google.gson.annotations.SerializedName

data class SkinDark(
        @SerializedName("enable")
        val enable: Boolean = false
)
