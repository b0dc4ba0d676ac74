/*
 * Lenovo push settings made Parcelable. Writing stores a single int and reading consumes it, then
 * builds a new instance, so the inherited ApnInfo values come back as their defaults.
 */
package com.w6s.beeworks

import android.os.Parcel
import android.os.Parcelable

class LenovoInfo : ApnInfo(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<LenovoInfo> {
        override fun createFromParcel(parcel: Parcel): LenovoInfo {
            parcel.readInt()
            return LenovoInfo()
        }

        override fun newArray(size: Int): Array<LenovoInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LenovoInfo> = (Creator())
    }
}
