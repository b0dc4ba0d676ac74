/*
 * Conversation id and type, kept as a Gson model that can also be parcelled.
 */
package com.selnotro.atwork.api.sdk.bing.requestJson

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BingConversation(@Expose @SerializedName("id")
                       var id: String = "",

                       @Expose @SerializedName("type")
                       var type: String = ""): Parcelable {

    /**
     * The order id-then-type must match the two reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(id)
        out.writeString(type)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BingConversation> = Creator()
    }

    class Creator: Parcelable.Creator<BingConversation> {
        /**
         * The !! assertions hold for parcels written above, because id and type are non-null
         * Strings.
         */
        override fun createFromParcel(source: Parcel): BingConversation =
            BingConversation(
                    source.readString()!!,
                    source.readString()!!)

        override fun newArray(size: Int): Array<BingConversation?> = arrayOfNulls(size)
    }
}
