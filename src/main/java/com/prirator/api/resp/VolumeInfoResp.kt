/*
 * Gson maps the reply's "result" object onto volumeInfo, which starts as an empty VolumeInfo.
 */
package com.prirator.api.resp

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.prirator.model.VolumeInfo

class VolumeInfoResp : BasicResponseJSON() {
    @SerializedName("result")
    val volumeInfo = VolumeInfo()
}
