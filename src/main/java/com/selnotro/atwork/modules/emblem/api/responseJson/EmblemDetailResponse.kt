package com.selnotro.atwork.modules.emblem.api.responseJson

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.w6s.model.emblem.EmblemDetail

/**
 * Maps "result" to the detail of one emblem.
 */
class EmblemDetailResponse(@SerializedName("result") val result: EmblemDetail = EmblemDetail()) : BasicResponseJSON()
