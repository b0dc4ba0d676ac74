/*
 * Carries an emblem's optional extra-information setting: a flag saying whether it is on, and a
 * title in Chinese and in English. Gson fills it from JSON and it passes through Parcel, while
 * showInfo picks the title for the current locale.
 */
package com.w6s.model.emblem

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.infrastructure.utils.language.LanguageUtil
import com.google.gson.annotations.SerializedName

class EmblemAdditionalSettings constructor(
    @SerializedName("enabled")
    val enable: Boolean = false,//是否需要添加信息
    @SerializedName("info")
    private val info: String = "",//添加信息标题
    @SerializedName("en_info")
    private val enInfo: String = ""//英文添加信息标题
) : Parcelable {

    val showInfo: String
        get() {
            return if (LanguageUtil.isZhLocal(appContext)) {
                info
            } else {
                enInfo
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is written as 1 or 0, and createFromParcel turns any non-zero int back into
        // true. The two strings follow in the same order they are read.
        out.writeInt(if (enable) 1 else 0)
        out.writeString(info)
        out.writeString(enInfo)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmblemAdditionalSettings> {

            override fun createFromParcel(parcel: Parcel): EmblemAdditionalSettings {
                return EmblemAdditionalSettings(
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<EmblemAdditionalSettings?> {
                return arrayOfNulls(size)
            }
        }
    }

}
