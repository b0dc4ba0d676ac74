/*
 * Carries a key type, which defaults to "username", and an optional list of keys through a Parcel
 * so the action can move between Android components.
 */
package com.selnotro.atwork.modules.group.module

import android.os.Parcel
import android.os.Parcelable

class CustomEmployeeListAction(private var type: String = "username", val keyList: List<String>? = null): Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CustomEmployeeListAction> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes type first and then the list, the same order that createFromParcel reads them in; a
     * null list reads back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.type)
        out.writeStringList(this.keyList)
    }

    class Creator : Parcelable.Creator<CustomEmployeeListAction> {

        override fun createFromParcel(parcel: Parcel): CustomEmployeeListAction {
            // The !! throws if the parcel holds a null type string.
            return CustomEmployeeListAction(parcel.readString()!!, parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<CustomEmployeeListAction?> {
            return arrayOfNulls(size)
        }

    }
}
