/*
 * Parcelable member of a federated discussion that carries the eight user fields it hands to
 * FederationBaseUser. writeToParcel writes the eight strings in constructor order, and Creator
 * reads them back in that same order, so the two sequences must stay aligned. The static CREATOR
 * is what Android uses to rebuild instances from a Parcel.
 */
package com.selnotro.atwork.infrastructure.model.federation

import android.os.Parcel
import android.os.Parcelable

open class FederationDiscussionMember(override val federationId: String,
                                      override val federationUserId: String,
                                      override val name: String,
                                      override val avatarMedia: String?,
                                      override val pinyin: String?,
                                      override val initial: String?,
                                      override val sourceDomainId: String,
                                      override val sourceUserId: String):
        FederationBaseUser(federationId, federationUserId, name, avatarMedia, pinyin, initial, sourceDomainId, sourceUserId) {

    /**
     * Returns 0 because no field is a file descriptor, which is the only special content flag
     * Parcelable reports.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format: avatarMedia comes before pinyin and initial, matching
     * both the constructor and createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(federationId)
        out.writeString(federationUserId)
        out.writeString(name)
        out.writeString(avatarMedia)
        out.writeString(pinyin)
        out.writeString(initial)
        out.writeString(sourceDomainId)
        out.writeString(sourceUserId)
    }

    class Creator : Parcelable.Creator<FederationDiscussionMember> {
        /**
         * Each readString consumes the next string that writeToParcel wrote, so argument position
         * alone decides which field it fills.
         */
        override fun createFromParcel(parcel: Parcel): FederationDiscussionMember {
            return FederationDiscussionMember(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FederationDiscussionMember?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FederationDiscussionMember> = Creator()
    }
}
