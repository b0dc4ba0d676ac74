/*
 * Gson model whose android key maps to a nested block holding a private app key and a
 * share-location flag that defaults to true.
 */
package com.selnotro.atwork.infrastructure.beeworks

import com.google.gson.annotations.SerializedName

class BeeWorksBaiduMap {

    @SerializedName("android")
    val info = BeeWorksBaiduMapInfo()

    class BeeWorksBaiduMapInfo {
        @SerializedName("appKey")
        private val appKey = "YOUR_BAIDU_MAP_APP_KEY"

        @SerializedName("shareLocation")
        private val shareLocation: Boolean? = true
    }
}
