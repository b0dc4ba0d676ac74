/*
 * Represents an error reply with an integer code and an optional message. It parcels them as an
 * int followed by a string.
 */
package com.selnotro.zoom.api.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The code falls back to -1 when none is supplied.
 */
class ErrorResponse(@SerializedName("code") private val code: Int = -1,
                    @SerializedName("message") private val message: String? = null) : BaseResultResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(code)
        out.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorResponse> = object : Parcelable.Creator<ErrorResponse> {
            override fun newArray(size: Int): Array<ErrorResponse?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): ErrorResponse {
                // Arguments are read in writeToParcel's order, code first and then message, since
                // the constructor takes them positionally.
                return ErrorResponse(parcel.readInt(), parcel.readString())
            }
        }
    }

}
