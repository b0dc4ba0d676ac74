package com.w6s.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * A tag of service-account messages (used to filter a service account's message history).
 * isChecked is view state only and is not serialized.
 */
class MessageTags(
    @SerializedName("tag_id")
    var tagId: String = "",
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("tw_name")
    var twName: String? = null,
    @SerializedName("en_name")
    var enName: String? = null
) : Parcelable {

    @Transient
    var isChecked: Boolean = false

    /**
     * The name in the app's language: traditional Chinese, then English for non-Chinese locales,
     * falling back to the default name.
     */
    fun getShowName(context: Context): String {
        val locale: Locale = context.resources.configuration.locale ?: Locale.getDefault()
        val localized = when {
            "zh" == locale.language && ("TW" == locale.country || "HK" == locale.country) -> twName
            "zh" == locale.language -> name
            else -> enName
        }
        return localized?.takeIf { it.isNotEmpty() } ?: name ?: ""
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tagId)
        out.writeString(name)
        out.writeString(twName)
        out.writeString(enName)
        out.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MessageTags> {
        override fun createFromParcel(source: Parcel): MessageTags =
            MessageTags(source.readString() ?: "", source.readString(), source.readString(), source.readString()).apply {
                isChecked = 1 == source.readInt()
            }

        override fun newArray(size: Int): Array<MessageTags?> = arrayOfNulls(size)
    }
}
