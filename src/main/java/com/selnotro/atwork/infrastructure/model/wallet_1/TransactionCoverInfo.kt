/*
 * Carries a transaction cover's catalog and media strings, both nullable. Gson maps them by the
 * JSON keys "catalog" and "media". The class implements both Serializable and Parcelable, the
 * latter through writeToParcel and the Creator, which write and read the two strings in the same
 * order.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class TransactionCoverInfo(
        @Expose
        @SerializedName("catalog")
        var catalog: String? = null,

        @Expose
        @SerializedName("media")
        var media: String? = null
) : Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(catalog)
        out.writeString(media)
    }

    class Creator : Parcelable.Creator<TransactionCoverInfo> {
        /**
         * Reads catalog then media, matching writeToParcel, and nulls pass through as null.
         */
        override fun createFromParcel(parcel: Parcel): TransactionCoverInfo {
            return TransactionCoverInfo(
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TransactionCoverInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
