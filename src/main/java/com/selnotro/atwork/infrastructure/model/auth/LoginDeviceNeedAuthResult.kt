package com.selnotro.atwork.infrastructure.model.auth

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The server's answer to a sign-in from a device the account has not authorised yet: the device
 * authorisation screen gets it as an intent extra.
 */
@Parcelize
data class LoginDeviceNeedAuthResult(
    @SerializedName("mobile")
    var mobile: String? = null,

    @SerializedName("ticket")
    var ticket: String? = null
) : Parcelable
