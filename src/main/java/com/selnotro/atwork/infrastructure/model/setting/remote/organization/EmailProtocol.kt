/*
 * Describes one mail server endpoint: its host, its port kept as a string, and whether SSL is
 * used. It is read from JSON and passed between components as a Parcelable, and EmailSettings
 * embeds it for imap, pop3 and smtp.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.organization

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EmailProtocol(@SerializedName("server") val server: String,
                         @SerializedName("port") val port: String,
                         @SerializedName("ssl") val ssl: Boolean) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailProtocol> = object : Parcelable.Creator<EmailProtocol> {
            override fun createFromParcel(parcel: Parcel): EmailProtocol {
                return EmailProtocol(parcel)
            }

            override fun newArray(size: Int): Array<EmailProtocol?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Both strings are non-null, so a null string read from the parcel throws here. The boolean
     * comes back true for any non-zero int.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.server)
        out.writeString(this.port)
        out.writeInt(if (this.ssl) 1 else 0)
    }

}
