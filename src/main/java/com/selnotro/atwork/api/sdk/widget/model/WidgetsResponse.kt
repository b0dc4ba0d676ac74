/*
 * Gson-mapped reply whose "result" becomes WidgetsData; the private setter leaves filling it to
 * deserialization.
 */
package com.selnotro.atwork.api.sdk.widget.model

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.widget.WidgetsData

/** The widgets released to the domain. */
class WidgetsResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: WidgetsData? = null
        private set
}
