package com.selnotro.atwork.infrastructure.model.workbench.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A card's place in a workbench, as the workbench lists it.
 */
class WorkbenchDefinitionData(
    @SerializedName("widget_id")
    var widgetId: Long = -1,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("sort_order")
    var sortOrder: Int = 0,

    @SerializedName("platforms")
    var platforms: List<String>? = null,

    @SerializedName("disabled")
    var disabled: Boolean = false
) : Serializable
