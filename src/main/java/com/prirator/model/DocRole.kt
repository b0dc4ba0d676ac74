/*
 * Holds one directory role entry mapped from JSON. The system, pinned, expanded and disabled flags
 * all default to true. parentId is neither a constructor parameter nor marked with SerializedName;
 * it starts empty and is set after construction. The entry passes through a Parcel with roleId
 * nested inside it.
 */
package com.prirator.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DocRole(
    /**
     * 目录名称
     */
    @SerializedName("name")
    val name: String = "",

    /**
     * 目录属性
     */
    @SerializedName("property")
    val property: String = "",

    /**
     * 排序
     */
    @SerializedName("sort")
    val sort: Int = 0,

    /**
     * 目录是否为系统目录
     */
    @SerializedName("system")
    val system: Boolean = true,

    /**
     * 是否 pin
     */
    @SerializedName("pinned")
    val pinned: Boolean = true,

    /**
     * 是否展开
     */
    @SerializedName("expanded")
    val expanded: Boolean = true,

    /**
     * 是否禁用
     */
    @SerializedName("disabled")
    val disabled: Boolean = true,

    /**
     * 刷新时间
     */
    @SerializedName("refresh_time")
    val refreshTime: Long = 0,

    /**
     * 目录标识
     */
    @SerializedName("role_id")
    val roleId: RoleId = RoleId()
) : Parcelable {

    /**
     * 父文档ID
     */
    var parentId: String = ""

    /**
     * Returns 0; no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Eight plain fields come first, then roleId writes itself inline, then parentId. createFromParcel
     * reads these in the same order and hands roleId's part to RoleId.CREATOR, so the two must stay aligned.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(property)
        out.writeInt(sort)
        out.writeInt(if (system) 1 else 0)
        out.writeInt(if (pinned) 1 else 0)
        out.writeInt(if (expanded) 1 else 0)
        out.writeInt(if (disabled) 1 else 0)
        out.writeLong(refreshTime)
        roleId.writeToParcel(out, flags)
        out.writeString(parentId)
    }

    companion object CREATOR : Parcelable.Creator<DocRole> {
        /**
         * The constructor arguments are read before apply runs, so parentId is read only after
         * RoleId.CREATOR has consumed its part. A null string at that position becomes empty
         * rather than failing.
         */
        override fun createFromParcel(parcel: Parcel): DocRole {
            return DocRole(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    RoleId.CREATOR.createFromParcel(parcel),
            ).apply { parentId = parcel.readString() ?: "" }
        }

        /**
         * Supplies Parcel with an all-null array of the given size.
         */
        override fun newArray(size: Int): Array<DocRole?> {
            return arrayOfNulls(size)
        }
    }
}
