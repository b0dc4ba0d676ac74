/*
 * Gson wrapper for the records array, which defaults to an empty list.
 */
package com.selnotro.atwork.infrastructure.model.widget

import com.google.gson.annotations.SerializedName

data class WidgetsData(
    @SerializedName("records")
    val records: ArrayList<WidgetData> = arrayListOf()
)
