/*
 * Gson model of one meeting participant with four required string fields, serialized under the
 * keys avatar, name, userid and username.
 */
package com.selnotro.atwork.cordova.plugin.meet.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class WpMeetStartParticipant(
    @SerializedName("avatar") @Expose val avatar: String,
    @SerializedName("name") @Expose val name: String,
    @SerializedName("userid") @Expose val userid: String,
    @SerializedName("username") @Expose val username: String
)
