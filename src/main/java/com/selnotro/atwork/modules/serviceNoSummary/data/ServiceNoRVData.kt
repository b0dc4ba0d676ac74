/*
 * Row model for the service list: an optional app plus a type code that the adapter uses as its
 * view type.
 */
package com.selnotro.atwork.modules.serviceNoSummary.data

import com.selnotro.atwork.infrastructure.model.app.App
import com.google.gson.annotations.SerializedName

class ServiceNoRVData {

    internal var app: App? = null

    // 1: app item, 7: load-more footer
    @SerializedName("type")
    internal var type = 1

    fun getType(): Int {
        return type
    }

    companion object

}
