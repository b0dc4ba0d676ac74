/*
 * Request body that Gson serializes to save an organization's recently used apps, and that can
 * also travel through an Android Parcel. writeToParcel writes opsType, then orgId, then the list
 * size, and then each entry through RecentAppsResp.writeToParcel. The private Parcel constructor
 * reads back the same sequence.
 */
package com.selnotro.atwork.api.sdk.app.requestJson

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SaveRecentUsedAppsReq (@SerializedName("ops_type") private val opsType: String = "recently",
                             @SerializedName("org_id") var orgId: String = "",
                             @SerializedName("recently_apps") val recentUsedApps: MutableList<RecentAppsResp> = mutableListOf()): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(opsType)
        dest.writeString(orgId)
        dest.writeInt(recentUsedApps.size)
        recentUsedApps.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<SaveRecentUsedAppsReq> = object : Parcelable.Creator<SaveRecentUsedAppsReq> {
            override fun createFromParcel(source: Parcel): SaveRecentUsedAppsReq {
                return SaveRecentUsedAppsReq(source)
            }

            override fun newArray(size: Int): Array<SaveRecentUsedAppsReq?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The count must be read before the entries because nothing marks where one entry ends. A
     * count of 2 calls RecentAppsResp.CREATOR twice, and a count of 0 gives an empty list.
     */
    private constructor(source: Parcel) : this(source.readString()!!, source.readString()!!, source.readInt().let {
        val result = mutableListOf<RecentAppsResp>()

        for (index in 0 until it) {
            result.add(RecentAppsResp.CREATOR.createFromParcel(source))
        }

        return@let result
    })
}
