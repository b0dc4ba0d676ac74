/*
 * Gson fills majorId and majorValue from major_id and major_value, leaving null when a key is
 * missing.
 */
package com.selnotro.atwork.infrastructure.model.ibeacon

import com.google.gson.annotations.SerializedName

class WriteMajorResult {

    @SerializedName("major_id")
    private val majorId: String? = null

    @SerializedName("major_value")
    val majorValue: String? = null
}
