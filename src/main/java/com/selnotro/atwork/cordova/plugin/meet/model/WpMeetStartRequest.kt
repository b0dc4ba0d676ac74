/*
 * Gson body pairing a required type string with an optional participant list and optional
 * voip_type, both defaulting to null.
 */
package com.selnotro.atwork.cordova.plugin.meet.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class WpMeetStartRequest(
    @SerializedName("participants") @Expose val participants: List<WpMeetStartParticipant>? = null,
    @SerializedName("type") @Expose val type: String,
    @SerializedName("voip_type") @Expose val voipType: String? = null
)
