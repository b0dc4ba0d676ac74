/*
 * Gson response whose boolean result stays false when the JSON omits it; only deserialization can
 * set it.
 */
package com.selnotro.atwork.api.sdk.users.responseJson

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class CheckSpecialViewResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: Boolean = false
        private set

}
