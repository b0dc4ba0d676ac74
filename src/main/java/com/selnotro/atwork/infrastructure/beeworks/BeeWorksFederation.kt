/*
 * Gson model with one mutable autoJoin flag, true unless the JSON says otherwise.
 */
package com.selnotro.atwork.infrastructure.beeworks

import com.google.gson.annotations.SerializedName

class BeeWorksFederation {
    @SerializedName("autoJoin")
    var autoJoin = true

}
