/*
 * Gson model holding two private strings read from the authKey and api keys.
 */
package com.selnotro.atwork.infrastructure.beeworks

import com.google.gson.annotations.SerializedName

class BeeWorksDeling {

    @SerializedName("authKey")
    private val authKey = ""

    @SerializedName("api")
    private val api = ""

}
