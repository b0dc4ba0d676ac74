/*
 * Gson model for an H5 tab configuration. Every parameter has a default, so missing fields stay
 * null or false.
 */
package com.selnotro.atwork.tab.h5tab.model

import com.selnotro.atwork.infrastructure.beeworks.BeeWorksNavigation
import com.google.gson.annotations.SerializedName

data class H5Json(
    @SerializedName(value = "navigation")
    val navigation: BeeWorksNavigation? = null,
    @SerializedName(value = "url")
    val url: String? = null,
    @SerializedName(value = "showNavigation")
    val showNavigation: Boolean = false
)
