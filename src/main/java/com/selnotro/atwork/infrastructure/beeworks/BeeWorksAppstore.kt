/*
 * Gson model with a single enabled flag, false unless the JSON sets it.
 */
package com.selnotro.atwork.infrastructure.beeworks

import com.google.gson.annotations.SerializedName

class BeeWorksAppstore {

    @SerializedName("enabled")
    val enabled = false

}
