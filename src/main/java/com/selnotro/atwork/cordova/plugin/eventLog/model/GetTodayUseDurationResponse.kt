/*
 * Carries a single duration value that Gson serializes under the key duration.
 */
package com.selnotro.atwork.cordova.plugin.eventLog.model

import com.google.gson.annotations.SerializedName

class GetTodayUseDurationResponse(@SerializedName("duration") private var duration: Long)
