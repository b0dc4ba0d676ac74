/*
 * Holds the header of a wallet record page: an avatar, a name, a record type and a bill. Gson
 * names let it be filled from JSON, and Parcelable lets it pass between Android components.
 * writeToParcel and CREATOR must handle the same fields in the same order, or every later read
 * shifts.
 */
package com.selnotro.atwork.modules.wallet_1.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.BillInfo
import com.selnotro.atwork.infrastructure.model.wallet_1.TYPE_EXPENDITURE
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its fields from being removed or renamed by the shrinker, which Gson
 * reflection would otherwise break.
 */
@Keep
data class RecordHeadPageData(
        @SerializedName("avatar")
        var avatar: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("type")
        var fromType: Int? = TYPE_EXPENDITURE,
        @SerializedName("bill")
        var billInfo: BillInfo? = BillInfo()) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.let {
        it.writeString(avatar)
        it.writeString(name)
        // a leading 0/1 marks whether fromType is present
        val type = fromType
        // For example, fromType 2 is written as 1 then 2, while null is written as a single 0.
        if (type == null) {
            it.writeInt(0)
        } else {
            it.writeInt(1)
            it.writeInt(type)
        }
        it.writeParcelable(billInfo, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordHeadPageData> = object : Parcelable.Creator<RecordHeadPageData> {
            override fun createFromParcel(parcel: Parcel) = RecordHeadPageData(
                    avatar = parcel.readString(),
                    name = parcel.readString(),
                    fromType = if (parcel.readInt() == 0) null else parcel.readInt(),
                    billInfo = parcel.readParcelable(RecordHeadPageData::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<RecordHeadPageData?> = arrayOfNulls(size)
        }
    }
}
