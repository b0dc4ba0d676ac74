/*
 * Holds one bot command as delivered in JSON: a default, en and tw variant of both name and
 * description, an icon, and the scopes it applies to. It meets I18nInfo by returning the raw
 * fields and can also pack them into a CommonI18nInfoData. Parcel support writes all thirteen
 * fields in declaration order, and CREATOR reads them back in that same order.
 */
package com.selnotro.atwork.infrastructure.model.bot

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.model.i18n.CommonI18nInfoData
import com.selnotro.atwork.infrastructure.model.i18n.I18nInfo
import com.google.gson.annotations.SerializedName

data class BotCommand(
    @SerializedName("domain_id")
    val domainId: String = "",

    @SerializedName("app_id")
    val appId: String = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("pinyin")
    val pinyin: String = "",

    @SerializedName("initial")
    val initial: String = "",

    @SerializedName("command")
    val command: String = "",

    @SerializedName("en_name")
    private val enName: String? = "",

    @SerializedName("tw_name")
    private val twName: String? = "",

    @SerializedName("icon")
    val icon: String = "",

    @SerializedName("desc")
    val desc: String? = "",

    @SerializedName("en_desc")
    private val enDesc: String? = "",

    @SerializedName("tw_desc")
    private val twDesc: String? = "",

    @SerializedName("scopes")
    val scopes: List<String>? = emptyList()
) : I18nInfo, Parcelable {

    /**
     * The default name is never null. The en and tw variants and every description may be null.
     */
    override fun getStringName() = name

    override fun getStringEnName() = enName

    override fun getStringTwName() = twName

    override fun getStringDesc() = desc

    override fun getStringEnDesc() = enDesc

    override fun getStringTwDesc() = twDesc

    /**
     * Computed on every access rather than stored, so each read builds a new object from the
     * current fields.
     */
    val i18nInfo get() = CommonI18nInfoData(name, enName, twName, desc = desc, enDesc = enDesc, twDesc = twDesc)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable strings are written as they are. A null scopes list is written as a null marker,
     * which createStringArrayList turns back into null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(domainId)
        out.writeString(appId)
        out.writeString(name)
        out.writeString(pinyin)
        out.writeString(initial)
        out.writeString(command)
        out.writeString(enName)
        out.writeString(twName)
        out.writeString(icon)
        out.writeString(desc)
        out.writeString(enDesc)
        out.writeString(twDesc)
        out.writeStringList(scopes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BotCommand> = object : Parcelable.Creator<BotCommand> {
            // The as String casts on non-nullable fields throw if the parcel held null at that
            // position. Data written by writeToParcel above always has non-null values there,
            // because those properties are non-null.
            override fun createFromParcel(parcel: Parcel) = BotCommand(
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString() as String,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()
            )

            override fun newArray(size: Int) = arrayOfNulls<BotCommand?>(size)
        }
    }
}
