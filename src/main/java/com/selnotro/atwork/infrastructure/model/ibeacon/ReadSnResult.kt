/*
 * Gson fills both fields from sn_value and sn_id; absent keys leave them null.
 */
package com.selnotro.atwork.infrastructure.model.ibeacon

import com.google.gson.annotations.SerializedName

class ReadSnResult {

    @SerializedName("sn_value")
    val snValue: String? = null

    @SerializedName("sn_id")
    private val snId: String? = null
}
