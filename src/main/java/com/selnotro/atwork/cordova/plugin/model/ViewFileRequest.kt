/*
 * Gson fills these file-viewing options by reflection from snake_case JSON keys. The initializers
 * only supply defaults for keys the JSON leaves out.
 */
package com.selnotro.atwork.cordova.plugin.model

import com.google.gson.annotations.SerializedName

class ViewFileRequest() {

    @SerializedName("continuous_event")
    val continuousEvent: Boolean = false

    @SerializedName("mode")
    val mode: Int? = null

    @SerializedName("path")
    val path: String? = null

    @SerializedName("show_more_button")
    val showMoreButton: Boolean? = null

    @SerializedName("watermark_color")
    val watermarkColor: String? = null

    @SerializedName("watermark_content")
    val watermarkContent: String? = null

    @SerializedName("show_watermark")
    val showWatermark: Boolean? = false
}
