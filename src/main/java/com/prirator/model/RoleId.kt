/*
 * Holds one role entry read from JSON keys such as domain_id and acl, and passes it between
 * Android components as a Parcelable. writeToParcel writes six values in constructor order, and
 * Creator.createFromParcel reads them back by position, so the two must change together. CREATOR
 * is exposed as a static field through @JvmField, which is where the platform finds that reader.
 */
package com.prirator.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class RoleId(
    domainId: String = "",
    ownerCode: String = "",
    id: String = "",
    name: String = "",
    acl: Int = 0,
    property: String = ""
) : Parcelable {
    /**
     * domainId, ownerCode and id can be read from outside but set only from inside this class.
     * name, acl and property are private and leave the object only through the parcel or
     * serialization.
     */
    @SerializedName("domain_id")
    var domainId: String = domainId
        private set
    @SerializedName("owner_code")
    var ownerCode: String = ownerCode
        private set
    @SerializedName("id")
    var id: String = id
        private set
    @SerializedName("name")
    private var name: String = name
    @SerializedName("acl")
    private var acl: Int = acl
    @SerializedName("property")
    private val property: String = property

    /**
     * 此类无其他特殊的可编目封送对象的描述。
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 将对象转换为给定Parcel中的数据流。
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(domainId)
        out.writeString(ownerCode)
        out.writeString(id)
        out.writeString(name)
        out.writeInt(acl)
        out.writeString(property)
    }

    class Creator : Parcelable.Creator<RoleId> {
        override fun createFromParcel(`in`: Parcel): RoleId {
            return RoleId(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RoleId?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoleId> = Creator()
    }
}
