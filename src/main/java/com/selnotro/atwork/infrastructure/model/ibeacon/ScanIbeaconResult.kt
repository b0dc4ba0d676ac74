/*
 * Gson reads one JSON key, mode, into a string that stays null when absent.
 */
package com.selnotro.atwork.infrastructure.model.ibeacon

import com.google.gson.annotations.SerializedName

class ScanIbeaconResult {

    @SerializedName("mode")
    private val mode: String? = null
}
