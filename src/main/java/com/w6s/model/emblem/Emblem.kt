/*
 * Holds one emblem category as Gson fills it from the JSON keys in the annotations, with its badge
 * entries and nested child categories, and moves it between Android components through Parcel.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order: eight scalar fields,
 * then a count followed by each EmblemAttr, then a count followed by each child Emblem. Because
 * children are written the same way, a whole tree travels in one parcel. titleName picks the
 * display name from the current locale each time it is read.
 */
package com.w6s.model.emblem

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.infrastructure.utils.language.LanguageUtil
import com.google.gson.annotations.SerializedName

class Emblem constructor(
    @SerializedName("catalog_id")
    private val categoryId: String = "",//分类ID
    @SerializedName("domain_id")
    private val domainId: String = "",//Domain ID
    @SerializedName("owner_id")
    private val ownerId: String = "",//组织ID
    @SerializedName("name")
    private val name: String = "",//勋章名称
    @SerializedName("level")
    private val level: Int = 0,//层级
    @SerializedName("sort_order")
    private val sortOrder: Int = 0,//排序值
    @SerializedName("create_time")
    private val createTime: Long = -1L,// 创建时间
    @SerializedName("en_name")
    private val enName: String = "",//英文名称
    @SerializedName("badges")
    val emblemAttrs: List<EmblemAttr> = ArrayList(),//勋章集
    @SerializedName("children")
    val childEmblem: List<Emblem> = ArrayList()//子勋章集合
) : Parcelable {

    /**
     * Returns name when LanguageUtil reports a Chinese locale and enName otherwise, with no
     * fallback, so in another locale an empty enName shows as an empty string.
     */
    val titleName: String
        get() {
            return if (LanguageUtil.isZhLocal(appContext)) {
                name
            } else {
                enName
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(categoryId)
        out.writeString(domainId)
        out.writeString(ownerId)
        out.writeString(name)
        out.writeInt(level)
        out.writeInt(sortOrder)
        out.writeLong(createTime)
        out.writeString(enName)
        // Each list is prefixed with its size so the reader knows how many entries to pull. For
        // example, two badges and one child write 2, then two badge blocks, then 1, then the
        // child's own full block, which includes its own two counts.
        emblemAttrs.size.apply {
            out.writeInt(this)
            emblemAttrs.forEach {
                it.writeToParcel(out, flags)
            }
        }
        childEmblem.size.apply {
            out.writeInt(this)
            childEmblem.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Emblem> = object : Parcelable.Creator<Emblem> {

            // Reads back in exactly the order writeToParcel wrote. The non-null assertions hold
            // for parcels made by that writer, since it writes only non-null String fields; a null
            // read at any of those spots throws.
            override fun createFromParcel(parcel: Parcel): Emblem {
                val categoryId = parcel.readString()
                val domainId = parcel.readString()
                val ownerId = parcel.readString()
                val name = parcel.readString()
                val level = parcel.readInt()
                val sortOrder = parcel.readInt()
                val createTime = parcel.readLong()
                val enName = parcel.readString()
                val emblemAttrs = ArrayList<EmblemAttr>().apply {
                    repeat(parcel.readInt()) {
                        this.add(EmblemAttr.CREATOR.createFromParcel(parcel))
                    }
                }
                val childEmblem = ArrayList<Emblem>().apply {
                    repeat(parcel.readInt()) {
                        // Recurses through this same creator, so each child is rebuilt with its
                        // own badges and children before the next sibling is read.
                        this.add(CREATOR.createFromParcel(parcel))
                    }
                }
                return Emblem(
                    categoryId!!,
                    domainId!!,
                    ownerId!!,
                    name!!,
                    level,
                    sortOrder,
                    createTime,
                    enName!!,
                    emblemAttrs,
                    childEmblem
                )
            }

            override fun newArray(size: Int): Array<Emblem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
