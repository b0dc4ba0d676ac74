package com.selnotro.atwork.infrastructure.model.device

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A device the user is logged in on, as the server lists it; the name can be changed by the user.
 */
@Parcelize
data class LoginDeviceInfo(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("device_id")
    val deviceId: String? = null,

    @SerializedName("device_name")
    val deviceName: String? = null,

    @SerializedName("device_platform")
    val devicePlatform: String? = null,

    @SerializedName("last_login_time")
    val lastLoginTime: Long = 0
) : Parcelable
