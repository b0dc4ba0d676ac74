package com.selnotro.atwork.infrastructure.model.auth

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Login answered that this device is not yet authorised for the account: who is logging in and
 * the ticket that the device authorisation goes on with.
 */
@Parcelize
data class LoginDeviceNeedAuthResult(
    @SerializedName("user_id")
    val userId: String? = null,

    @SerializedName("ticket")
    val ticket: String? = null,

    @SerializedName("mobile")
    val mobile: String? = null,

    @SerializedName("email")
    val email: String? = null
) : Parcelable
