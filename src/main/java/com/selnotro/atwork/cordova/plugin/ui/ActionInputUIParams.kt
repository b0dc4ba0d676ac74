/*
 * Carries text-input dialog settings that Gson parses. Each field reads the snake_case key in its
 * annotation, and a missing key keeps the empty-string default.
 */
package com.selnotro.atwork.cordova.plugin.ui

import com.google.gson.annotations.SerializedName

data class ActionInputUIParams(
    @SerializedName("title")
    val title: String = "",

    @SerializedName("placeholder")
    val placeholder: String = "",

    @SerializedName("value")
    val value: String = "",

    @SerializedName("cancel_text")
    val cancelText: String = "",

    @SerializedName("confirm_text")
    val confirmText: String = ""

): W6sUIParams()
