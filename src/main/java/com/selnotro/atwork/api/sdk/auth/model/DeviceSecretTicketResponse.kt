/*
 * Ticket-request response; Gson fills result, which other code can only read.
 */
package com.selnotro.atwork.api.sdk.auth.model

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class DeviceSecretTicketResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: SecretTicketResult? = null
        private set
}
