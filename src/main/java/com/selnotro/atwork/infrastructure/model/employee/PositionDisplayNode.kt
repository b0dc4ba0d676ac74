/*
 * Holds a position entry with id, name, path and type strings, which Gson fills through the
 * annotated keys and which travels between Android components as a Parcelable. writeToParcel and
 * the private Parcel constructor must keep the same field order.
 */
package com.selnotro.atwork.infrastructure.model.employee

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PositionDisplayNode(
    @Expose
    @SerializedName("id")
    val id: String = "",
    @Expose
    @SerializedName("name")
    val name: String = "",
    @Expose
    @SerializedName("path")
    val path: String = "",

    @Expose
    @SerializedName("type")
    val type: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(path)
        out.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<PositionDisplayNode> {
        override fun createFromParcel(`in`: Parcel): PositionDisplayNode {
            return PositionDisplayNode(`in`)
        }

        override fun newArray(size: Int): Array<PositionDisplayNode?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the four strings back in the order writeToParcel wrote them; a null string in the
     * parcel makes !! throw.
     */
    private constructor(source: Parcel) : this(
        id = source.readString()!!,
        name = source.readString()!!,
        path = source.readString()!!,
        type = source.readString()!!
    )

}
