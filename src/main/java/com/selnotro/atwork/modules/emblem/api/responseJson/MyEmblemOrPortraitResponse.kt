/*
 * Response model that maps the JSON "result" array to a list of MyEmblem, empty by default.
 */
package com.selnotro.atwork.modules.emblem.api.responseJson

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class MyEmblemOrPortraitResponse(@SerializedName("result") val myEmblemList: List<MyEmblem> = ArrayList()) : BasicResponseJSON()
