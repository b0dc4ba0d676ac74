/*
 * Gson target for one optional string read from the priorSdkCore key.
 */
package com.selnotro.atwork.infrastructure.beeworks

import com.google.gson.annotations.SerializedName

class BeeWorksWebView {
    @SerializedName("priorSdkCore")
    val priorSdkCore: String? = null
}
