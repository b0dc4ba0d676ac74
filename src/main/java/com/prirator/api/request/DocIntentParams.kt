/*
 * Carries eight values between components as a Parcelable: seven strings and a pin flag.
 * writeToParcel and createFromParcel use the same fixed order: volumeId, itemId, volumeType,
 * ownerCode, parentId, displayName, collectionType, then pin. The constructor takes its arguments
 * in that order too, so a new field has to be added at the same position in all three places.
 */
package com.prirator.api.request

import android.os.Parcel
import android.os.Parcelable

/**
 * <pre>
 * desc     : 由外部intent传进的值
 * </pre>
 */
class DocIntentParams(
        var volumeId:String = "",
        var itemId: String = "",
        var volumeType: String = "",
        var ownerCode: String = "",
        var parentId: String = "",
        var displayName: String = "",
        var collectionType: String = "",
        var pin:Boolean = false) : Parcelable {


    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.volumeId)
        out.writeString(this.itemId)
        out.writeString(this.volumeType)
        out.writeString(this.ownerCode)
        out.writeString(this.parentId)
        out.writeString(this.displayName)
        out.writeString(this.collectionType)
        // The flag travels as an int: true writes 1 and false writes 0, and reading treats any
        // non-zero value as true.
        out.writeInt(if(this.pin)1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocIntentParams> = object : Parcelable.Creator<DocIntentParams> {
            override fun createFromParcel(parcel: Parcel): DocIntentParams {
                // Each readString result is asserted non-null, so a null string in the parcel
                // throws NullPointerException instead of producing a null field.
                return DocIntentParams(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<DocIntentParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
