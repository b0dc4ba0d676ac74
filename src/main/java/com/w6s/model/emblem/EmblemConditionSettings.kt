/*
 * Holds the condition for earning an emblem: a parameter name, the value to reach, a unit in
 * Chinese and in English, and a callback URL. Gson fills it and it is sent through Parcel.
 * reachValue stays a String as it arrives, and showUnit returns unit for a Chinese locale and
 * enUnit otherwise.
 */
package com.w6s.model.emblem

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.infrastructure.utils.language.LanguageUtil
import com.google.gson.annotations.SerializedName

class EmblemConditionSettings constructor(
    @SerializedName("param_name")
    val paramName: String = "",//参数名称
    @SerializedName("reach_value")
    val reachValue: String = "",//设定値
    @SerializedName("unit")
    private val unit: String = "",//单位
    @SerializedName("en_unit")
    private val enUnit: String = "",//英文单位
    @SerializedName("callback_url")
    val callbackUrl: String = ""//url地址
) : Parcelable {

    val showUnit: String
        get() {
            return if (LanguageUtil.isZhLocal(appContext)) {
                unit
            } else {
                enUnit
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * All five strings are written in constructor order, because createFromParcel passes its reads
     * to the constructor by position. Swapping two writes would quietly swap the two values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(paramName)
        out.writeString(reachValue)
        out.writeString(unit)
        out.writeString(enUnit)
        out.writeString(callbackUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmblemConditionSettings> {

            override fun createFromParcel(parcel: Parcel): EmblemConditionSettings {
                return EmblemConditionSettings(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<EmblemConditionSettings?> {
                return arrayOfNulls(size)
            }
        }
    }

}
