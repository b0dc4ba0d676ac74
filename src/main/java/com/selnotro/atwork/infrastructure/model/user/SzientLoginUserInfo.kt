/*
 * Carries the four nullable Szient login values (access token, user id, user name and id card)
 * from JSON via Gson and across a Parcel. writeToParcel and createFromParcel handle them in the
 * same order, and each value may be null in both directions.
 */
package com.selnotro.atwork.infrastructure.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SzientLoginUserInfo(
        //登录返回的access_token
        @SerializedName("szient_access_token")
        var szientAccessToken: String? = null,

        @SerializedName("szient_user_id")
        var szientUserId: String? = null,

        @SerializedName("szient_user_name")
        var szientUserName: String? = null,

        @SerializedName("szient_id_card")
        var szientIdCard: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(szientAccessToken)
        out.writeString(szientUserId)
        out.writeString(szientUserName)
        out.writeString(szientIdCard)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SzientLoginUserInfo> = object : Parcelable.Creator<SzientLoginUserInfo> {
            override fun createFromParcel(parcel: Parcel): SzientLoginUserInfo {
                // The positional arguments must follow the write order; unlike PortraitInfo there
                // is no !!, so null strings come back as null.
                return SzientLoginUserInfo(parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<SzientLoginUserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
