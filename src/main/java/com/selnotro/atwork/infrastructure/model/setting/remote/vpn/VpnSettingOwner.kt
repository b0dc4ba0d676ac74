/*
 * Identifies where a VPN configuration comes from through a domain id and an owner id. Both are
 * required and are parceled in that order.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.vpn

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * VPN 配置来源对象信息
 */
data class VpnSettingOwner(@SerializedName("domain_id") private val domainId: String,
                           @SerializedName("owner_id") private val ownerId: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VpnSettingOwner> = object : Parcelable.Creator<VpnSettingOwner> {
            override fun createFromParcel(parcel: Parcel): VpnSettingOwner {
                return VpnSettingOwner(parcel)
            }

            override fun newArray(size: Int): Array<VpnSettingOwner?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A null string read for either id throws through the non-null assertion.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    /**
     * Returns true only when both ids are equal: domain "d1" with owner "d1" gives true, while
     * owner "u7" gives false.
     */
    fun isFromDomain() = this.domainId == this.ownerId

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.domainId)
        out.writeString(this.ownerId)
    }

}
