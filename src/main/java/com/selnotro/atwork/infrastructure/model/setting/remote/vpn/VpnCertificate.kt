/*
 * Holds a VPN certificate reference as a media id and an expiry time string. Both are optional and
 * private, parsed from JSON and parceled as two strings in the same order.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.vpn

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VpnCertificate(@SerializedName("media_id") private var mediaId: String? = null,
                          @SerializedName("expire_time") private var expireTime: String? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VpnCertificate> = object : Parcelable.Creator<VpnCertificate> {
            override fun createFromParcel(parcel: Parcel): VpnCertificate {
                return VpnCertificate(parcel)
            }

            override fun newArray(size: Int): Array<VpnCertificate?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the media id, then the expire time, matching writeToParcel. A null written for either
     * comes back as null, so neither field needs a presence flag.
     */
    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.mediaId)
        out.writeString(this.expireTime)
    }

}
