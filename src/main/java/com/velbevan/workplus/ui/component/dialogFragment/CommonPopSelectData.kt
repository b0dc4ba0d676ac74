/*
 * Parcelable holder for a list of option strings and the selected one, so it can travel inside a
 * Bundle or Intent.
 */
package com.velbevan.workplus.ui.component.dialogFragment

import android.os.Parcel
import android.os.Parcelable

class CommonPopSelectData(
    itemList: MutableList<String> = mutableListOf(),
    var itemSelect: String? = null
) : Parcelable {

    var itemList: MutableList<String> = itemList
        /**
         * Only the class itself can reassign the list, but callers can still change the list's
         * contents.
         */
        private set

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: the list first, then the
        // selection.
        parcel.writeStringList(itemList)
        parcel.writeString(itemSelect)
    }

    class Creator : Parcelable.Creator<CommonPopSelectData> {
        override fun createFromParcel(parcel: Parcel): CommonPopSelectData {
            // The list is always written as non-null, so createStringArrayList returns a list
            // here; a null selection comes back as null.
            return CommonPopSelectData(parcel.createStringArrayList()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<CommonPopSelectData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how Parcelable finds its creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CommonPopSelectData> = Creator()
    }
}
