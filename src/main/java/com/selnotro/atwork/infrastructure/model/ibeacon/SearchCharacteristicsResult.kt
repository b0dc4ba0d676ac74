/*
 * Gson reads the device_id key into deviceId, which stays null when absent.
 */
package com.selnotro.atwork.infrastructure.model.ibeacon

import com.google.gson.annotations.SerializedName

class SearchCharacteristicsResult {

    @SerializedName("device_id")
    val deviceId: String? = null
}
