/*
 * Parcelable identity of a federated user, made of a federation id and a user id within it. The
 * two ids are written and read back in the same order. equals and hashCode use only these ids, so
 * instances can serve as map keys or set members.
 */
package com.selnotro.atwork.infrastructure.model.federation

import android.os.Parcel
import android.os.Parcelable

/**
 * FederationMetaUser 表示一个元数据的 user id
 */

open class FederationMetaUser (
    open val federationId: String,
    open val federationUserId: String
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FederationMetaUser> = Creator()
    }

    class Creator : Parcelable.Creator<FederationMetaUser> {
        override fun createFromParcel(parcel: Parcel): FederationMetaUser {
            return FederationMetaUser(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FederationMetaUser?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(federationId)
        out.writeString(federationUserId)
    }

    /**
     * Accepts any FederationMetaUser, subclasses included, so two objects with matching ids are
     * equal whatever their other fields hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FederationMetaUser) return false

        if (federationId != other.federationId) return false
        if (federationUserId != other.federationUserId) return false

        return true
    }

    /**
     * Example: id hashes of 5 and 7 give 31 * 5 + 7 = 162.
     */
    override fun hashCode(): Int {
        var result = federationId.hashCode()
        result = 31 * result + federationUserId.hashCode()
        return result
    }
}
