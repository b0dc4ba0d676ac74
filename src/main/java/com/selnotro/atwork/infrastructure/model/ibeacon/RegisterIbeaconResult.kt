/*
 * Gson reads timeout as an Int and the device_id array into uuidString; absent keys stay null.
 */
package com.selnotro.atwork.infrastructure.model.ibeacon

import com.google.gson.annotations.SerializedName

class RegisterIbeaconResult {

    @SerializedName("timeout")
    val timeout: Int? = null

    @SerializedName("device_id")
    val uuidString: List<String>? = null

}
