/*
 * Loading-indicator settings that Gson parses; when their keys are absent, title stays empty and
 * block stays false.
 */
package com.selnotro.atwork.cordova.plugin.ui

import com.google.gson.annotations.SerializedName

data class LoadingUIParams(
    @SerializedName("title")
    val title: String = "",

    @SerializedName("block")
    val block: Boolean = false

): W6sUIParams()
