package com.selnotro.atwork.api.sdk.widget.model

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.widget.WidgetsData

/**
 * The widget list answer: the widgets of the domain with their releases.
 */
class WidgetsResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: WidgetsData? = null
}
