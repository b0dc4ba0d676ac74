/*
 * Holds the domain and member id pair that BingMember uses to override the inherited user ids.
 * Both properties can only be set from inside the class, and the pair round-trips through a Parcel
 * as two strings.
 */
package com.w6s.model.bing

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BingMemberId(
    domainId: String = "",
    memberId: String = ""

): Parcelable {

    @SerializedName("domain_id")
    var domainId: String = domainId
        private set

    @SerializedName("member_id")
    var memberId: String = memberId
        private set

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BingMemberId> = object : Parcelable.Creator<BingMemberId> {
            override fun createFromParcel(source: Parcel): BingMemberId {
                // The reads run domainId then memberId, which mirrors writeToParcel. The !! makes
                // a null string in the parcel throw.
                return BingMemberId(
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BingMemberId?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.domainId)
        dest.writeString(this.memberId)
    }
}
