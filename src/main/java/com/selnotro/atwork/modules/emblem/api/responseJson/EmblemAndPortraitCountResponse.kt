/*
 * Response model that maps the JSON "result" object to an EmblemCount, which starts as a new
 * EmblemCount().
 */
package com.selnotro.atwork.modules.emblem.api.responseJson

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.w6s.model.emblem.EmblemCount

class EmblemAndPortraitCountResponse: BasicResponseJSON() {
  @SerializedName("result")
  val emblemCount: EmblemCount? = EmblemCount()
}
