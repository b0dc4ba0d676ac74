/*
 * Gson model holding two nullable URLs, read from the privacyUrl and serviceUrl keys.
 */
package com.selnotro.atwork.infrastructure.beeworks

import com.google.gson.annotations.SerializedName

class BeeWorksProtocol {
    @SerializedName("privacyUrl")
    val privacyUrl: String? = null

    @SerializedName("serviceUrl")
    val serviceUrl: String? = null
}
