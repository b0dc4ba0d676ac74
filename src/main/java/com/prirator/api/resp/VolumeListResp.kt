/*
 * Wraps a volume list reply: result holds the volumes and a flag for whether custom volumes are
 * enabled.
 */
package com.prirator.api.resp

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.prirator.model.Volume

import java.util.ArrayList

/**
 * 卷信息的返回
 */
class VolumeListResp : BasicResponseJSON() {
    @SerializedName("result")
    val result = Result()

    class Result {
        // Stays true when the JSON omits the key.
        @SerializedName("custom_volume_enabled")
        val customVolumeEnable = true

        @SerializedName("volumes")
        val volumeList = arrayListOf<Volume>()
    }
}
