/*
 * Toast settings that Gson parses; without a duration key the value is 5000, and title stays
 * empty.
 */
package com.selnotro.atwork.cordova.plugin.ui

import com.google.gson.annotations.SerializedName

data class ToastUIParams(
    @SerializedName("title")
    val title: String = "",

    @SerializedName("duration")
    val duration: Int = 5_000

): W6sUIParams()
