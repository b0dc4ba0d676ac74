/*
 * Holds an event-log query that Gson parses from the JSON keys type, from and to. isLegal requires
 * a type, and a missing from or to bound reads as -1.
 */
package com.selnotro.atwork.cordova.plugin.eventLog.model

import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.google.gson.annotations.SerializedName

class GetEventLogsRequest {

    @SerializedName("type")
    var type: String? = null
        private set

    @SerializedName("from")
    private var fromValue: Long? = null

    @SerializedName("to")
    private var toValue: Long? = null

    /**
     * filter param from
     */
    val from: Long
        get() = fromValue ?: -1

    /**
     * filter param to
     */
    val to: Long
        get() = toValue ?: -1

    fun isLegal(): Boolean {
        return !StringUtils.isEmpty(type)
    }
}
