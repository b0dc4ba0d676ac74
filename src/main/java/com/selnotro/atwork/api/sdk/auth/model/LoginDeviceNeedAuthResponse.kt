/*
 * Gson-mapped response whose "result" payload stays null until deserialization fills it; the
 * private setter keeps it read-only to other code.
 */
package com.selnotro.atwork.api.sdk.auth.model

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.auth.LoginDeviceNeedAuthResult
import com.google.gson.annotations.SerializedName

class LoginDeviceNeedAuthResponse: BasicResponseJSON() {

    @SerializedName("result")
    var result: LoginDeviceNeedAuthResult? = null
        private set

}
