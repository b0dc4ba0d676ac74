/*
 * Models a login reply that holds an optional user plus tenant, access token and domain strings.
 * Parcelling nests the user's own fields inside this parcel behind a presence flag. The creator
 * then reads everything back in the exact write order, so changing either side requires changing
 * the other.
 */
package com.selnotro.zoom.api.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LoginResponse(@SerializedName("user") private val user: MeetingLoginUser? = null,
                    @SerializedName("tenantId") private val tenantId: String? = null,
                    @SerializedName("accessToken") private val accessToken: String? = null,
                    @SerializedName("domainId") private val domainId: String? = null) : BaseResultResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading flag marks whether the nullable user follows
        if (user == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The user writes its five strings directly into this parcel, with no length or marker
            // separating them from tenantId.
            user.writeToParcel(out, flags)
        }
        out.writeString(tenantId)
        out.writeString(accessToken)
        out.writeString(domainId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginResponse> = object : Parcelable.Creator<LoginResponse> {
            override fun newArray(size: Int): Array<LoginResponse?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): LoginResponse {
                // A flag of 0 means no user was written, so the next string is tenantId. Any other
                // flag hands the parcel to MeetingLoginUser's creator, which consumes the user's
                // strings before the remaining three are read.
                return LoginResponse(if (parcel.readInt() == 0) null else MeetingLoginUser.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }
        }
    }

}
