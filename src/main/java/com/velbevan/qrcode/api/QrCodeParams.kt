/*
 * A field-less Parcelable where writeToParcel stores one int and CREATOR reads it back, then
 * returns a new instance.
 */
package com.velbevan.qrcode.api

import android.os.Parcel
import android.os.Parcelable

class QrCodeParams : Parcelable {
    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // This int is the whole payload, so any added field must be written after it and read
            // in the same order.
            writeInt(1)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QrCodeParams> = Creator()
    }

    class Creator : Parcelable.Creator<QrCodeParams> {
        override fun createFromParcel(source: Parcel): QrCodeParams {
            source.readInt()
            return QrCodeParams()
        }

        override fun newArray(size: Int): Array<QrCodeParams?> {
            return arrayOfNulls(size)
        }
    }
}
