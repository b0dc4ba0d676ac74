/*
 * Gson model for map settings: an enabled flag that defaults to true, a REST key and a nested
 * block of app key and share-location flag.
 */
package com.selnotro.atwork.infrastructure.beeworks

import com.google.gson.annotations.SerializedName

class BeeWorksAmap {
    @SerializedName("enabled")
    val enabled = true

    /**
     * The JSON key is android, while the field is named info.
     */
    @SerializedName("android")
    val info = BeeWorksAmapInfo()

    @SerializedName("restKey")
    val restKey = "YOUR_AMAP_REST_KEY"

    class BeeWorksAmapInfo {
        @SerializedName("appKey")
        val appKey = ""

        @SerializedName("shareLocation")
        private val shareLocation: Boolean? = true
    }

}
