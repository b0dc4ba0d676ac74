package com.selnotro.atwork.infrastructure.model.workbench.content

import com.google.gson.annotations.SerializedName

/**
 * One row of a list card: title, where it comes from and when, and what a tap opens.
 */
class WorkbenchListItem(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("source")
    var source: String? = null,

    @SerializedName("date_time")
    var dateTime: String? = null,

    @SerializedName("event_type")
    var eventType: String? = null,

    @SerializedName("event_value")
    var eventValue: String? = null
)
