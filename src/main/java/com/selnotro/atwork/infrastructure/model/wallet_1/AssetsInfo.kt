/*
 * Pairs an optional id with an optional AssetsType, which Gson reads from JSON and Android passes
 * between components as a Parcelable. The creator must read fields in exactly the order
 * writeToParcel writes them: the id, a presence int, then the type's name.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class AssetsInfo(

        @Expose
        @SerializedName("id")
        var id : String? = null,

        @Expose
        @SerializedName("type")
        var type : AssetsType? = null


) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // a leading 0/1 flag marks whether the type is present
        val type = this.type
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The type travels as its enum name, so renaming a constant makes older parcels fail
            // in valueOf.
            out.writeString(type.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<AssetsInfo> {
        override fun createFromParcel(parcel: Parcel): AssetsInfo {
            val id = parcel.readString()
            val type = if (parcel.readInt() == 0) null else AssetsType.valueOf(parcel.readString()!!)
            return AssetsInfo(id, type)
        }

        override fun newArray(size: Int): Array<AssetsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
