/*
 * Gson model for the advertisement list, which adds the "result" array to the base response
 * fields; the private setter leaves filling it to deserialization.
 */
package com.selnotro.atwork.api.sdk.advertisement.model.response

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.advertisement.AdvertisementConfig
import com.google.gson.annotations.SerializedName

class GetAdvertisesListResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: List<AdvertisementConfig>? = null
        private set
}
