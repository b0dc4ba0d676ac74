/*
 * Holds how many emblems and how many portrait frames a user has. Gson fills it from badge_count
 * and avatar_count, and it passes through Parcel as two ints.
 */
package com.w6s.model.emblem

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class EmblemCount constructor(
    @SerializedName("badge_count")
    val emblemCount: Int = 0,//勋章数量
    @SerializedName("avatar_count")
    val portraitCount: Int = 0//头像框数量
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The emblem count goes first, and createFromParcel reads it into the first constructor
     * argument, so both sides must keep this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(emblemCount)
        out.writeInt(portraitCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmblemCount> {

            override fun createFromParcel(parcel: Parcel): EmblemCount {
                return EmblemCount(
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<EmblemCount?> {
                return arrayOfNulls(size)
            }
        }
    }

}
