/*
 * Defines a discussion member tag that Gson fills from JSON fields such as en_name and sort. It
 * serves Chinese, English and Taiwanese names through I18nInfo, orders by sort, and is passed
 * between Android components as a Parcelable. Equality and hashing use only id, while ordering
 * uses only sort.
 */
package com.selnotro.atwork.infrastructure.model.discussion.template

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.model.i18n.I18nInfo
import com.google.gson.annotations.SerializedName

data class DiscussionMemberTag(

        @SerializedName("id")
        var id: String = "",

        @SerializedName("name")
        var name: String = "",

        @SerializedName("en_name")
        private var enName: String? = "",

        @SerializedName("tw_name")
        private var twName: String? = "",

        @SerializedName("sort")
        var sort: Int = -1,

        @SerializedName("maps")
        var maps: List<DiscussionTagMap>? = null,

        @SerializedName("self")
        var isSelf: Boolean = false
) : Parcelable, I18nInfo, Comparable<DiscussionMemberTag> {

    /**
     * Only id is compared, so two tags with the same id but different names or sort values are
     * equal, and hashCode agrees with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DiscussionMemberTag

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    val tagId: String
        get() = id

    override fun getStringName(): String? {
        return name.orEmpty()
    }

    /**
     * A null enName is returned as an empty string.
     */
    override fun getStringEnName(): String? {
        return enName.orEmpty()
    }

    override fun getStringTwName(): String? {
        return twName.orEmpty()
    }

    /**
     * Ascending by sort. Tags with different ids but the same sort compare as 0 while not being
     * equal, which matters in sorted sets.
     */
    override fun compareTo(other: DiscussionMemberTag): Int {
        return sort.compareTo(other.sort)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel. isSelf is stored as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(enName)
        out.writeString(twName)
        out.writeInt(sort)
        out.writeList(maps)
        out.writeInt(if (isSelf) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DiscussionMemberTag> {
        override fun createFromParcel(parcel: Parcel): DiscussionMemberTag {
            // The !! on id and name holds for parcels written by writeToParcel, since both
            // properties are non-null. maps keeps only DiscussionTagMap elements, and a null list
            // stays null.
            return DiscussionMemberTag(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    enName = parcel.readString(),
                    twName = parcel.readString(),
                    sort = parcel.readInt(),
                    maps = parcel.readArrayList(DiscussionTagMap::class.java.classLoader)?.filterIsInstance<DiscussionTagMap>(),
                    isSelf = 1 == parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DiscussionMemberTag?> {
            return arrayOfNulls(size)
        }
    }


}
