/*
 * Gson fills return_count, is_stop and timeout; the nullable boxed types keep missing keys null
 * instead of 0 or false.
 */
package com.selnotro.atwork.infrastructure.model.ibeacon

import com.google.gson.annotations.SerializedName

class ScanPeripheralsResult {

    @SerializedName("return_count")
    val returnCount: Int? = null

    @SerializedName("is_stop")
    val iStop: Boolean? = null

    @SerializedName("timeout")
    val timeout: Int? = null
}
