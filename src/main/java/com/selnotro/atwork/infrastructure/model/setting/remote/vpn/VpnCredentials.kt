/*
 * Holds VPN login data: a type, a username, and a password that may arrive under either the
 * "password" or the "p6d" JSON key. The password getter merges the two. Both raw fields are
 * parceled, so the fallback still works after a round trip.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.vpn

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VpnCredentials(@SerializedName("type") var type: String? = null,
                          @SerializedName("username") var username: String? = null,
                          @SerializedName("password") private var _password: String? = null,
                          @SerializedName("p6d") private var _p6d: String? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VpnCredentials> = object : Parcelable.Creator<VpnCredentials> {
            override fun createFromParcel(parcel: Parcel): VpnCredentials {
                return VpnCredentials(parcel)
            }

            override fun newArray(size: Int): Array<VpnCredentials?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Field order here must match writeToParcel: type, username, _password, then _p6d.
     */
    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

    /**
     * Returns _password when it is set and falls back to _p6d only when _password is null; if both
     * are null, the result is null.
     */
    val password: String?
        get() {
            var plainPassword = _password
            if (null == plainPassword) {
                plainPassword = _p6d
            }
            return plainPassword
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.type)
        out.writeString(this.username)
        out.writeString(this._password)
        out.writeString(this._p6d)
    }

}
