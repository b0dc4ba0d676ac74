/*
 * Wraps an optional list of pinned apps, decoded from JSON and passed through a Parcel; as a data
 * class it also gets value-based equals, hashCode and copy.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.domain

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class OrgAppSetting(
        @SerializedName("pinned_apps")
        var pinnedApps: List<PinnedAppData>? = null
) : Parcelable {

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // A leading 0 or 1 flag keeps null apart from an empty list. Null writes just 0,
                // while an empty list writes 1 then 0, so it reads back as an empty list rather
                // than null.
                if (pinnedApps == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(pinnedApps!!.size)
                        pinnedApps!!.forEach { it.writeToParcel(parcel, flags)}
                }
        }

        companion object CREATOR : Parcelable.Creator<OrgAppSetting> {
                override fun createFromParcel(parcel: Parcel): OrgAppSetting {
                        val hasData = parcel.readInt()
                        var pinnedAppList: List<PinnedAppData>? = null
                        if (hasData != 0) {
                                val size = parcel.readInt()
                                // The size only presizes the ArrayList; items are then read
                                // through PinnedAppData.createFromParcel in written order.
                                pinnedAppList = ArrayList(size)
                                for (i in 0 until size) {
                                        pinnedAppList.add(PinnedAppData.createFromParcel(parcel))
                                }
                        }
                        val result = OrgAppSetting(pinnedAppList)
                        return result

                }

                override fun newArray(size: Int): Array<OrgAppSetting?> {
                        return arrayOfNulls(size)
                }
        }

}
