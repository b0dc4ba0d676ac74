/*
 * Response model that maps the JSON "result" array to a list of Emblem, empty by default.
 */
package com.selnotro.atwork.modules.emblem.api.responseJson

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.w6s.model.emblem.Emblem

class EmblemWallResponse(@SerializedName("result") val emblemWallList: List<Emblem> = ArrayList()) : BasicResponseJSON()
