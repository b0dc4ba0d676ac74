package com.selnotro.atwork.api.sdk.pin.model

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON

/** The answer to a new pin: the pin the server made. */
class PinDataNewResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: PinDataResponseItem? = null
        private set
}
