/*
 * Pairs a VPN parameter key with an optional value, read from JSON and parceled as two strings,
 * key first.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.vpn

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VpnParam(@SerializedName("key") val key: String,
                    @SerializedName("value") val value: String?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VpnParam> = object : Parcelable.Creator<VpnParam> {
            override fun createFromParcel(parcel: Parcel): VpnParam {
                return VpnParam(parcel)
            }

            override fun newArray(size: Int): Array<VpnParam?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The key must be present: a null read for it throws through the non-null assertion, while a
     * null value is kept as null.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.key)
        out.writeString(this.value)
    }

}
