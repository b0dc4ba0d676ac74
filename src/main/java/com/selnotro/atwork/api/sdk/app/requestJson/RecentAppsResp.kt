/*
 * Holds one recently used app entry that Gson maps from the JSON keys app_id, entry_id, org_id and
 * recently_time, and that can also travel through an Android Parcel. writeToParcel writes the
 * three strings and then the long. The private Parcel constructor reads them back in that same
 * order, so the two must change together.
 */
package com.selnotro.atwork.api.sdk.app.requestJson

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class RecentAppsResp (@SerializedName("app_id") val appId: String,
                      @SerializedName("entry_id") val bundleId: String,
                      @SerializedName("org_id") val orgId: String,
                      @SerializedName("recently_time") val recentUsedTime: Long): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appId)
        dest.writeString(bundleId)
        dest.writeString(orgId)
        dest.writeLong(recentUsedTime)
    }


    companion object {

        @JvmField val CREATOR: Parcelable.Creator<RecentAppsResp> = object : Parcelable.Creator<RecentAppsResp> {
            override fun createFromParcel(source: Parcel): RecentAppsResp {
                return RecentAppsResp(source)
            }

            override fun newArray(size: Int): Array<RecentAppsResp?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Fails with an exception if any string read back is null, because all three fields are
     * non-null.
     */
    private constructor(source: Parcel) : this(source.readString()!!, source.readString()!!, source.readString()!!, source.readLong())
}
