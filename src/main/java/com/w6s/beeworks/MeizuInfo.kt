/*
 * Meizu push settings made Parcelable. Only a marker int is written and read back, so an
 * unparcelled MeizuInfo carries the default ApnInfo values rather than any values it had before.
 */
package com.w6s.beeworks

import android.os.Parcel
import android.os.Parcelable

class MeizuInfo : ApnInfo(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<MeizuInfo> {
        override fun createFromParcel(parcel: Parcel): MeizuInfo {
            parcel.readInt()
            return MeizuInfo()
        }

        override fun newArray(size: Int): Array<MeizuInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeizuInfo> = (Creator())
    }
}
