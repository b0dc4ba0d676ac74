/*
 * Holds profile settings read from JSON: a bing time, a reply policy and a channel. It round-trips
 * through a Parcel as one long followed by two strings.
 */
package com.w6s.model.bing

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BingProfile(

    bingTime: Long = -1L,

    @SerializedName("reply_policy")
    private var replyPolicy: String = "",

    @SerializedName("channel")
    private var channel: String = ""
    
): Parcelable {

    /**
     * This is declared in the body so its setter can be private. The default of -1 is kept when no
     * value is supplied.
     */
    @SerializedName("bing_time")
    var bingTime: Long = bingTime
        private set

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BingProfile> = object : Parcelable.Creator<BingProfile> {
            override fun createFromParcel(source: Parcel): BingProfile {
                return BingProfile(
                    source.readLong(),
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BingProfile?> {
                return arrayOfNulls(size)
            }
        }
        
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must stay long, then replyPolicy, then channel, to match the reads in CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(bingTime)
        dest.writeString(replyPolicy)
        dest.writeString(channel)
    }

}
