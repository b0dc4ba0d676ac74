/*
 * Identifies an owner by an id and an AssetsType, mapped from owner_id and owner_type, and parcels
 * them for passing between Android components. The writer emits the id, a presence flag, and then
 * the type's constant name, and the reader consumes them in that order.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class OwnerInfo(
    @Expose
    @SerializedName("owner_id")
    var id: String? = null,

    @Expose
    @SerializedName("owner_type")
    var type: AssetsType? = null

): Parcelable, Serializable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            if (type == null) {
                writeInt(0)
            } else {
                // The constant's name is stored rather than its ordinal. The reader rebuilds it
                // with valueOf, which throws if the name is not an AssetsType constant.
                writeInt(1)
                writeString(type?.name)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<OwnerInfo> {

        override fun createFromParcel(parcel: Parcel) :OwnerInfo {
            return parcel.run {
                OwnerInfo(
                    readString(),
                    if(readInt() == 0) {
                        null
                    } else {
                        AssetsType.valueOf(readString()!!)
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<OwnerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
