/*
 * Describes a chat detail target: a url, a list of string parameter maps, and app, domain, entry
 * and organisation fields. Gson maps these from the JSON keys named in @SerializedName, and the
 * class can also be sent through an Android Parcel. writeToParcel and createFromParcel must keep
 * the same order: url, a presence flag for params, the list size, each map's size followed by its
 * key/value pairs, then the six remaining strings. Changing one side without the other throws off
 * every later read.
 */
package com.selnotro.atwork.infrastructure.model.chatDetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Only appId, domainId and entryId are var and can be changed after construction. The other fields
 * are fixed.
 */
class ChatDetailDefinition(
    @SerializedName("url") val url : String? = null,
    @SerializedName("params") val params : ArrayList<HashMap<String, String>>? = ArrayList(),
    @SerializedName("app_id") var appId: String? = null,
    @SerializedName("domain_id") var domainId: String? = null,
    @SerializedName("entry_id") var entryId: String? = null,
    @SerializedName("org_code") val orgCode : String? = null,
    @SerializedName("org_name") val orgName : String? = null,
    @SerializedName("desc") val desc : String? = null,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        // The 0/1 flag keeps a null list apart from an empty one. Null writes only 0, while an
        // empty list writes 1 and then size 0, and each reads back as it was written. For example,
        // [{a=b}] writes 1, 1, 1, "a", "b".
        if (params == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(params.size)
            params.forEach {
                dest.writeInt(it.size)
                // Pairs are written in the map's iteration order. The reader puts them into a new
                // HashMap, so that order is not preserved.
                it.entries.forEach { entry ->
                    dest.writeString(entry.key)
                    dest.writeString(entry.value)
                }
            }
        }

        dest.writeString(appId)
        dest.writeString(domainId)
        dest.writeString(entryId)
        dest.writeString(orgCode)
        dest.writeString(orgName)
        dest.writeString(desc)
    }

    companion object CREATOR : Parcelable.Creator<ChatDetailDefinition> {
        override fun createFromParcel(parcel: Parcel): ChatDetailDefinition {
            val url = parcel.readString()

            var params : ArrayList<HashMap<String, String>>? = null
            val hasParams = parcel.readInt()
            if (hasParams != 0) {
                val paramsCount = parcel.readInt()
                params =  ArrayList(paramsCount)

                for (i in 0..< paramsCount) {
                    val paramSize = parcel.readInt() // 读取 HashMap 中元素数量
                    // The map is typed as nullable because readString can return null for a key or
                    // value.
                    val map = HashMap<String?, String?>(paramSize)
                    for (j in 0..< paramSize) {
                        val key = parcel.readString()
                        val value = parcel.readString()
                        map[key] = value
                    }
                    // null keys and values are kept as written
                    @Suppress("UNCHECKED_CAST")
                    params.add(map as HashMap<String, String>)
                }
            }
            val appId = parcel.readString()
            val domainId = parcel.readString()
            val entryId = parcel.readString()
            val orgCode = parcel.readString()
            val orgName = parcel.readString()
            val desc = parcel.readString()


            // The arguments are passed by position, so their order must match the constructor's
            // declaration order.
            return ChatDetailDefinition(
                url,
                params,
                appId,
                domainId,
                entryId,
                orgCode,
                orgName,
                desc
            )

        }

        override fun newArray(size: Int): Array<ChatDetailDefinition?> {
            return arrayOfNulls(size)
        }
    }

}
