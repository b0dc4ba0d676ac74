/*
 * Parcelable pair of integer coordinates, written and read by hand rather than through @Parcelize.
 */
package com.selnotro.atwork.infrastructure.model

import android.os.Parcel
import android.os.Parcelable

data class FloatPos(var posX: Int = 0, var posY: Int = 0) : Parcelable {

    /**
     * Reads posX then posY, the same order writeToParcel writes them; swapping either side would
     * swap the coordinates.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(posX)
        parcel.writeInt(posY)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FloatPos> {
        override fun createFromParcel(parcel: Parcel): FloatPos {
            return FloatPos(parcel)
        }

        override fun newArray(size: Int): Array<FloatPos?> {
            return arrayOfNulls(size)
        }
    }
}
