/*
 * Gson fills minorId and minorValue from minor_id and minor_value, leaving null when a key is
 * missing.
 */
package com.selnotro.atwork.infrastructure.model.ibeacon

import com.google.gson.annotations.SerializedName

class WriteMinorResult {
    @SerializedName("minor_id")
    private val minorId: String? = null

    @SerializedName("minor_value")
    val minorValue: String? = null
}
