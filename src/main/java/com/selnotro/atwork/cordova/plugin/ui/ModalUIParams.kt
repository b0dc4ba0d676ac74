/*
 * Modal dialog settings that Gson reads from snake_case keys. show_cancel defaults to true while
 * the texts default to empty, so the cancel button appears unless turned off.
 */
package com.selnotro.atwork.cordova.plugin.ui

import com.google.gson.annotations.SerializedName

data class ModalUIParams(
    @SerializedName("title")
    val title: String = "",

    @SerializedName("content")
    val content: String = "",

    @SerializedName("show_cancel")
    val showCancel: Boolean = true,

    @SerializedName("cancel_text")
    val cancelText: String = "",

    @SerializedName("confirm_text")
    val confirmText: String = ""

) : W6sUIParams()
