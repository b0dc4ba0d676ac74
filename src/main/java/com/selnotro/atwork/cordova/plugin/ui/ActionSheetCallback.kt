/*
 * Holds a tapped index that Gson writes under the tap_index key, defaulting to 0.
 */
package com.selnotro.atwork.cordova.plugin.ui

import com.google.gson.annotations.SerializedName

data class ActionSheetCallback(
    @SerializedName("tap_index")
    private var tabIndex: Int = 0
)
