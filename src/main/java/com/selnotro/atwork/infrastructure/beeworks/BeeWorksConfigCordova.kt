/*
 * Gson model with an auto_inject_bridge integer defaulting to 0 and a mutable mode string
 * defaulting to lax.
 */
package com.selnotro.atwork.infrastructure.beeworks

import com.google.gson.annotations.SerializedName

class BeeWorksConfigCordova {
    @SerializedName("auto_inject_bridge")
    val autoInjectBridge = 0

    @SerializedName("mode")
    var mode: String = "lax"
}
