/*
 * Holds one role entry (id, avatar, name, path and an organisation flag) and makes it Parcelable.
 * Its fields are all private, so code outside the class can only write it to a Parcel and rebuild
 * it.
 */
package com.prirator.model

import android.os.Parcel
import android.os.Parcelable

class DocRoleView(private val id: String = "",/** 用户Id **/
                  private val avatar: String = "",
                  private val name: String = "",
                  private val path: String = "",
                  private val isOrg: Boolean = false): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(avatar)
        dest.writeString(name)
        dest.writeString(path)
        // The Boolean is stored as an Int, 1 for true and 0 for false; createFromParcel turns any
        // non-zero value back into true.
        dest.writeInt(if (isOrg) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocRoleView> = Creator()
    }

    class Creator : Parcelable.Creator<DocRoleView> {
        override fun createFromParcel(parcelIn: Parcel): DocRoleView {
            // Reads back in exactly the order writeToParcel wrote: four strings, then the flag.
            // Each !! throws if the parcel returns a null string.
            return DocRoleView(parcelIn.readString()!!, parcelIn.readString()!!, parcelIn.readString()!!, parcelIn.readString()!!, parcelIn.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DocRoleView?> {
            return arrayOfNulls(size)
        }
    }
}
