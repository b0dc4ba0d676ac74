/*
 * Gson request body carrying one operation string and the list of ids it acts on.
 */
package com.selnotro.atwork.api.sdk.device.model.request

import com.google.gson.annotations.SerializedName

class HandleLoginDeviceRequest(
    @SerializedName("ops")
    private var ops: String,

    @SerializedName("ids")
    private var ids: List<String>
) {
}
