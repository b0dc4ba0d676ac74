/*
 * Pairs an optional collector id with an optional AssetsType, which Gson binds to collector_id and
 * collector_type, and can travel either as a Parcelable or through Java serialization. The parcel
 * layout is the id, a presence int, then the type's enum name when present; createFromParcel reads
 * the same sequence back.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class CollectorInfo(

        @Expose
        @SerializedName("collector_id")
        var id : String? = null,

        @Expose
        @SerializedName("collector_type")
        var type : AssetsType? = null

) : Parcelable, Serializable {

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
            out.writeString(type.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<CollectorInfo> {
        override fun createFromParcel(parcel: Parcel): CollectorInfo {
            val id = parcel.readString()
            // A presence flag followed by a name that no constant matches makes valueOf throw
            // IllegalArgumentException.
            val type = if (parcel.readInt() == 0) null else AssetsType.valueOf(parcel.readString()!!)
            return CollectorInfo(id, type)
        }

        override fun newArray(size: Int): Array<CollectorInfo?> {
            return arrayOfNulls(size)
        }
    }
}
