/*
 * Response body that adds a list of login devices, read from "result", to the basic response
 * fields.
 */
package com.selnotro.atwork.api.sdk.device.model.response

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.device.LoginDeviceInfo
import com.google.gson.annotations.SerializedName

class QueryLoginDevicesInfoResponse: BasicResponseJSON() {

    @SerializedName("result")
    var devices: List<LoginDeviceInfo>? = null
        /**
         * Gson writes the field by reflection despite the private setter; it stays null when the
         * answer has no result.
         */
        private set
}
