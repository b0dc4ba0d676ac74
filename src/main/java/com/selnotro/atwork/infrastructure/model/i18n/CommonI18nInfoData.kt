/*
 * Holds a name, label and description, each in a default, en_ and tw_ variant, mapped from JSON
 * keys by Gson and passed between Android components as a Parcelable. writeToParcel writes the
 * nine strings in a fixed order, and Creator, published as CREATOR, reads them back by position
 * into the constructor.
 */
package com.selnotro.atwork.infrastructure.model.i18n

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 通用国际化基础内容
 */
open class CommonI18nInfoData(
   @SerializedName("name") var name: String? = null,
   @SerializedName("en_name") var enName: String? = null,
   @SerializedName("tw_name") var twName: String? = null,
   @SerializedName("label") var label: String? = "",
   @SerializedName("en_label") var enLabel: String? = "",
   @SerializedName("tw_label") var twLabel: String? = "",
   @SerializedName("desc") var desc: String? = "",
   @SerializedName("en_desc") var enDesc: String? = "",
   @SerializedName("tw_desc") var twDesc: String? = "") : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
        out.writeString(this.enName)
        out.writeString(this.twName)
        out.writeString(this.label)
        out.writeString(this.enLabel)
        out.writeString(this.twLabel)
        out.writeString(this.desc)
        out.writeString(this.enDesc)
        out.writeString(this.twDesc)
    }

    class Creator : Parcelable.Creator<CommonI18nInfoData> {
        override fun createFromParcel(source: Parcel): CommonI18nInfoData {
            // The arguments are positional, so their order must match writeToParcel exactly;
            // swapping two writes would put, for example, twName's value into enName.
            return CommonI18nInfoData(source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString())
        }


        override fun newArray(size: Int): Array<CommonI18nInfoData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonI18nInfoData> = Creator()
    }
}
