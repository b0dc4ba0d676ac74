/*
 * Wraps the list of discussion features given under "exclude" and answers whether a feature is on
 * that list. The same string array is written to a Parcel and read back from it.
 */
package com.selnotro.atwork.infrastructure.beeworks.im

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 讨论组设置
 */
class BeeWorksIMDiscussion(@SerializedName("exclude") private var excludeSettings: Array<String>): Parcelable {

    fun excludeNote(): Boolean = excludeSetting("note")

    fun excludeTodo(): Boolean = excludeSetting("todo")

    fun excludeNotice(): Boolean = excludeSetting("notice")


    fun excludeSetting(action: String): Boolean {
        return excludeSettings.contains(action)
    }


    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<BeeWorksIMDiscussion> {
            override fun createFromParcel(source: Parcel) = BeeWorksIMDiscussion(
                source.createStringArray() as Array<String>
            )
            override fun newArray(size: Int) = arrayOfNulls<BeeWorksIMDiscussion>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Writes only the array, which matches what CREATOR reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeStringArray(excludeSettings)
    }
}
