/*
 * Identifies the conversation a message belongs to by id and type, with the type defaulting to
 * "USER" when none is given, and can travel in a Parcel.
 */
package com.w6s.model.bing

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BingConversation (@Expose @SerializedName("id") val id: String = "",
                        @Expose @SerializedName("type") val type: String = "USER"): Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the id and then the type, the order in which the Creator passes them back to the
     * constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
    }

    class Creator : Parcelable.Creator<BingConversation> {
        override fun createFromParcel(parcel: Parcel): BingConversation {
            return BingConversation(parcel.readString()!!, parcel.readString()!!)

        }

        override fun newArray(size: Int): Array<BingConversation?> {
            return arrayOfNulls(size)
        }

    }


    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
