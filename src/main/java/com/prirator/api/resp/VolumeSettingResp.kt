/*
 * Holds the reply's "result" array as VolumeSetting entries; the list stays empty when the key is
 * absent.
 */
package com.prirator.api.resp

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.prirator.model.VolumeSetting

import java.util.ArrayList

class VolumeSettingResp : BasicResponseJSON() {
    @SerializedName("result")
    val result = arrayListOf<VolumeSetting>()
}
