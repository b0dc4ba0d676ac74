/*
 * Identifies a user by a user id plus a domain id, mapped from JSON by Gson and carried by parcels
 * or Java serialization. Equality and hashing both compare only primaryKey. The parcel layout is
 * an int followed by the two ids, and the private constructor reads them back in that same order.
 */
package com.selnotro.atwork.infrastructure.model.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class UserHandleBasic : Parcelable, Serializable {

    @JvmField
    @SerializedName("user_id")
    @Expose
    var userId = ""

    @JvmField
    @SerializedName("domain_id")
    @Expose
    var domainId = ""

    /**
     * For userId u1 and domainId d1 this gives u1@d1. An unset handle gives just @.
     */
    val primaryKey: String
        get() = "$userId@$domainId"

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        // Any subclass instance passes this check, so handles of different subclasses are equal
        // when their ids match.
        if (o !is UserHandleBasic) {
            return false
        }
        return primaryKey == o.primaryKey

    }

    override fun hashCode(): Int {
        return primaryKey.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
        out.writeString(userId)
        out.writeString(domainId)
    }

    constructor() {

    }

    /**
     * Consumes the int and the ids written by writeToParcel so the parcel position stays aligned.
     */
    private constructor(`in`: Parcel) {
        `in`.readInt()
        userId = `in`.readString() ?: ""
        domainId = `in`.readString() ?: ""
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserHandleBasic> = object : Parcelable.Creator<UserHandleBasic> {
            override fun createFromParcel(`in`: Parcel): UserHandleBasic {
                return UserHandleBasic(`in`)
            }

            override fun newArray(size: Int): Array<UserHandleBasic?> {
                return arrayOfNulls(size)
            }
        }
    }
}
