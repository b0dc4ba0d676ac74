/*
 * Holds the options for an image request, read from JSON through the Gson names and passed between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel must agree on
 * field order: disabled, edit, then the resultIncludes list.
 */
package com.selnotro.atwork.modules.video.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ImageRequestAction(
    @SerializedName("disabled")
    val disabled: Boolean = false,
    @SerializedName("edit")
    val edit: Boolean = true,
    @SerializedName("result_includes")
    val resultIncludes: List<String> = arrayListOf("base64")

) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero int as true.
        out.writeInt(if (disabled) 1 else 0)
        out.writeInt(if (edit) 1 else 0)
        out.writeStringList(resultIncludes)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ImageRequestAction> {
        override fun createFromParcel(parcel: Parcel): ImageRequestAction {
            return ImageRequestAction(parcel.readInt() != 0, parcel.readInt() != 0, parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<ImageRequestAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageRequestAction> = Creator()
    }
}
