/*
 * Gson reads the reply's "result" object into volume, an empty Volume until then.
 */
package com.prirator.api.resp

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.prirator.model.Volume

class VolumeResp : BasicResponseJSON() {
    @SerializedName("result")
    val volume = Volume()
}
