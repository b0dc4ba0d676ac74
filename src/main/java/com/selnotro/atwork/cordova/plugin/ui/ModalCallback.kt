/*
 * Gson writes both private flags under the cancel and confirm keys; each stays false unless set.
 */
package com.selnotro.atwork.cordova.plugin.ui

import com.google.gson.annotations.SerializedName

data class ModalCallback(
    @SerializedName("cancel")
    private var cancel: Boolean = false,

    @SerializedName("confirm")
    private var confirm: Boolean = false
)
