/*
 * Carries the hidden setting groups and flattens them into a Parcel as a count followed by each
 * group's own fields.
 */
package com.selnotro.atwork.infrastructure.beeworks.settingPage

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 业务配置 -- 设置页 相关
 *
 */


class BeeWorksSettingPage(@SerializedName("invisible") val invisibleSettings: Array<BeeWorksInvisibleSetting>): Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<BeeWorksSettingPage> {
            override fun createFromParcel(source: Parcel): BeeWorksSettingPage {
                // Reads the count first, then decodes that many groups in turn; for example, a
                // count of 2 calls the nested creator twice.
                val invisibleArray = Array(source.readInt()) { BeeWorksInvisibleSetting.CREATOR.createFromParcel(source) }
                return BeeWorksSettingPage(invisibleArray)
            }

            override fun newArray(size: Int) = arrayOfNulls<BeeWorksSettingPage>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * The count has to come before the groups so the reader knows how many to decode.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(invisibleSettings.size)
        invisibleSettings.forEach {
            it.writeToParcel(this, flags)
        }
    }

}
