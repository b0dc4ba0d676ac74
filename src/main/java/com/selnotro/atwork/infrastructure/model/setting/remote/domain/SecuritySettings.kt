/*
 * Holds the registration and SMS check-out switches and a phone-number pattern, read from JSON
 * keys through Gson. The class passes through Android Parcels as two ints followed by one string.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.domain

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SecuritySettings(

    @SerializedName("open_registration")
    val openRegistration: Boolean = false,

    @SerializedName("sms_check_out")
    val smsCheckOut: Boolean = false,

    @SerializedName("phone_regex")
    val phoneRegex: String = "^(1[3-9])\\d{9}$"

): Parcelable {

    /**
     * Any nonzero int reads back as true. The string is read with !! because phoneRegex is
     * non-null and so is always written as a non-null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (openRegistration) 1 else 0)
        parcel.writeInt(if (smsCheckOut) 1 else 0)
        parcel.writeString(phoneRegex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecuritySettings> {
        override fun createFromParcel(parcel: Parcel): SecuritySettings {
            return SecuritySettings(parcel)
        }

        override fun newArray(size: Int): Array<SecuritySettings?> {
            return arrayOfNulls(size)
        }
    }
}
