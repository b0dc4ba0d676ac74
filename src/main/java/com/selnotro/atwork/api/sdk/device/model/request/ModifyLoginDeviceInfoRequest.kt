/*
 * Gson request body that names one device id and its new device name, with ops defaulting to
 * "profileReset".
 */
package com.selnotro.atwork.api.sdk.device.model.request

import com.google.gson.annotations.SerializedName

class ModifyLoginDeviceInfoRequest(
    @SerializedName("ops")
    private var ops: String = "profileReset",

    @SerializedName("id")
    private var id: String,

    @SerializedName("device_name")
    private var deviceName: String) {

}
