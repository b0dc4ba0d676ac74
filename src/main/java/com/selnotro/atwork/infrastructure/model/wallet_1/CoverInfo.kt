/*
 * Carries a cover id and a list of TransactionCoverInfo entries, mapped from the JSON keys
 * cover_id and covers, and passes them between Android components as a Parcelable. writeToParcel
 * and createFromParcel must stay mirror images. Both handle, in order, the id string, a null flag,
 * then a count followed by each item in list order.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class CoverInfo(

    @SerializedName("cover_id") @Expose
    var coverId: String? = null,
    @SerializedName("covers") @Expose
    var covers: List<TransactionCoverInfo>? = listOf()

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(coverId)
            // A flag of 0 marks a null list and 1 a present one, so null and empty stay distinct.
            // An empty list writes 1 then 0 and reads back as an empty list.
            if (covers == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(covers?.size!!)
                for (item in covers!!) {
                    // Each item writes its fields inline into the same parcel, so
                    // TransactionCoverInfo's reader must consume exactly what its writer produces.
                    item.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CoverInfo> {
        override fun createFromParcel(source: Parcel): CoverInfo {
            return source.run {
                CoverInfo(
                    readString(),
                    if (readInt() == 0) {
                        null
                    } else {
                        // element count written before the items
                        val size = readInt()
                        ArrayList<TransactionCoverInfo>(size).apply {
                            for (index in 0 until size) {
                                add(TransactionCoverInfo.CREATOR.createFromParcel(source))
                            }
                        }
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<CoverInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
