/*
 * Names the settings to hide within one category. It is parsed from JSON and passed through a
 * Parcel as a string followed by a string array.
 */
package com.selnotro.atwork.infrastructure.beeworks.settingPage

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 隐藏设置
 */
class BeeWorksInvisibleSetting(@SerializedName("category") val category: String,
                               @SerializedName("names") val names: Array<String>): Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<BeeWorksInvisibleSetting> {
            override fun createFromParcel(source: Parcel) = BeeWorksInvisibleSetting(
                source.readString() as String,
                source.createStringArray() as Array<String>
            )
            override fun newArray(size: Int) = arrayOfNulls<BeeWorksInvisibleSetting>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * The field order here must match createFromParcel, which reads category first and then names;
     * if either side changes order, the data is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(category)
        writeStringArray(names)
    }

}
