/*
 * Holds the login token values that Gson reads from JSON and that can travel in a Parcel or
 * through Java serialization. writeToParcel and createFromParcel share one field order. expireTime
 * is sent as a presence flag, followed by the long only when it is non-null. needInitPwd reports
 * the initial-password flag only for the default user source.
 */
package com.selnotro.atwork.infrastructure.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoginToken(
        @SerializedName("access_token")
        @JvmField
        var accessToken: String? = null,
        @SerializedName("refresh_token")
        @JvmField
        var refreshToken: String? = null,
        @SerializedName("issued_time")
        @JvmField
        var issuedTime: String? = null,
        @SerializedName("expire_time")
        @JvmField
        var expireTime: Long? = 0L,
        @SerializedName("client_id")
        @JvmField
        var clientId: String? = null,
        @SerializedName("initial_password")
        private var _needInitPwd: Boolean = false,
        @SerializedName("default_user_source")
        @JvmField
        var defaultUserSource: Boolean = true
): Parcelable, Serializable {

    /**
     * Returns false whenever defaultUserSource is false, whatever _needInitPwd holds; for example,
     * _needInitPwd=true with defaultUserSource=false gives false.
     */
    fun needInitPwd(): Boolean =
    if (defaultUserSource.not()) {
        false
    } else {
        _needInitPwd
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accessToken)
        out.writeString(refreshToken)
        out.writeString(issuedTime)
        // Flag 0 marks null and no long follows it; flag 1 is followed by the value, so a null
        // expireTime stays null across the round trip instead of becoming 0.
        if (expireTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(expireTime!!)
        }
        out.writeString(clientId)
        // Booleans are written as the ints 1 or 0; the reader treats any nonzero value as true.
        out.writeInt((if (_needInitPwd) 1 else 0))
        out.writeInt((if (defaultUserSource) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginToken> = object : Parcelable.Creator<LoginToken> {
            override fun createFromParcel(parcel: Parcel): LoginToken {
                return parcel.run {
                    LoginToken(
                        accessToken = readString(),
                        refreshToken = readString(),
                        issuedTime = readString(),
                        expireTime = if (readInt() == 0) null else readLong(),
                        clientId = readString(),
                        _needInitPwd = readInt() != 0,
                        defaultUserSource = readInt() != 0
                    )
                 }
            }

            override fun newArray(size: Int): Array<LoginToken?> {
                return kotlin.arrayOfNulls(size)
            }
        }
    }
}
