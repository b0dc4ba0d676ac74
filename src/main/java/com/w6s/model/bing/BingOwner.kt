/*
 * Holds an owner reference of an id plus a type, read from JSON via Gson and passed between
 * components as a two-string Parcelable. Only the id is readable from outside.
 */
package com.w6s.model.bing

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BingOwner(

    @Expose
    @SerializedName("id")
    val id: String = "",

    @Expose
    @SerializedName("type")
    private val type: String = ""

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BingOwner> = object : Parcelable.Creator<BingOwner> {
            override fun createFromParcel(source: Parcel): BingOwner {
                // This reads the id and then the type, in the order writeToParcel writes them. A
                // null string in the parcel throws through !!.
                return BingOwner(
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BingOwner?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.type)
    }
}
