/*
 * Wraps a list of LogItem under the JSON key logs, so Gson can serialize it as a response.
 */
package com.selnotro.atwork.cordova.plugin.eventLog.model

import com.selnotro.atwork.infrastructure.model.log.behavior.LogItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetEventLogsResponse(@SerializedName("logs") @Expose private val logs: List<LogItem>)
