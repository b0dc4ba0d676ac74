/*
 * Describes one badge as shown in a list: Gson fills it from the badge JSON keys, and it serves
 * the EmblemShowItem view through id, showName, showAvatar and emblemWear. The wear flag is the
 * only mutable field; setting emblemWear changes wearStatus, which writeToParcel then carries.
 * Parceling writes twelve values in constructor order, and the creator reads them back in that
 * same order, handing the nested icon to the EmblemIcon creator.
 */
package com.w6s.model.emblem

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.infrastructure.utils.language.LanguageUtil
import com.google.gson.annotations.SerializedName

class EmblemAttr constructor(
    @SerializedName("domain_id")
    private val domainId: String = "",//Domain ID
    @SerializedName("owner_id")
    private val ownerId: String = "",//组织ID
    @SerializedName("catalog_id")
    private val categoryId: String = "",//分类ID
    @SerializedName("badge_id")
    val emblemId: String = "",//勋章ID
    @SerializedName("badge_name")
    private val emblemName: String = "",//勋章名称
    @SerializedName("badge_en_name")
    private val emblemEnName: String = "",//勋章英文名称
    @SerializedName("enabled_avatar")
    private val enableAvatar: Boolean = false,//勋章是否有资格生成头像框
    @SerializedName("gained")
    private val gained: Boolean = false,//是否已拥有
    @SerializedName("wear_status")
    var wearStatus: Boolean = false,//是否佩戴中
    @SerializedName("badge_icon")
    private val emblemIcon: EmblemIcon = EmblemIcon(),//勋章icon
    @SerializedName("sort_order")
    private val sortOrder: Int = 0,//排序值
    @SerializedName("create_time")
    private val createTime: Long = -1L // 创建时间
) : Parcelable, EmblemShowItem {

    /**
     * Exposes emblemId as the item id that EmblemShowItem asks for.
     */
    override val id: String
        get() = emblemId

    override val showName: String
        get() {
            return if (LanguageUtil.isZhLocal(appContext)) {
                emblemName
            } else {
                emblemEnName
            }
        }

    /**
     * Picks the gained or the un-gained small icon from emblemIcon according to the gained flag,
     * so the same badge shows a different icon before and after it is earned.
     */
    override val showAvatar: String?
        get() = if (gained) {
            emblemIcon.emblemSmallIconStatus.gainedStatus
        } else {
            emblemIcon.emblemSmallIconStatus.unGainedStatus
        }

    override var emblemWear: Boolean
        get() = wearStatus
        set(value) {
            wearStatus = value
        }

    /**
     * This type reports false whatever its fields hold.
     */
    override val isPortraitWear: Boolean get() {
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(domainId)
        out.writeString(ownerId)
        out.writeString(categoryId)
        out.writeString(emblemId)
        out.writeString(emblemName)
        out.writeString(emblemEnName)
        // Booleans are stored as 1 or 0 and read back with != 0. The icon is written by its own
        // writeToParcel right after wearStatus, so the reader must call the icon creator at that
        // same point, before it reads sortOrder and createTime.
        out.writeInt(if (enableAvatar) 1 else 0)
        out.writeInt(if (gained) 1 else 0)
        out.writeInt(if (wearStatus) 1 else 0)
        emblemIcon.writeToParcel(out, flags)
        out.writeInt(sortOrder)
        out.writeLong(createTime)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmblemAttr> {

            override fun createFromParcel(parcel: Parcel): EmblemAttr {
                return EmblemAttr(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcelableCreator<EmblemIcon>().createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<EmblemAttr?> {
                return arrayOfNulls(size)
            }
        }
    }

}
