/*
 * Holds a federation company entry with localized names, contacts and a list of positions, and
 * turns the positions into job title text for display. It is parcelled by hand with a presence
 * flag, so a null position list and an empty one both come back as they were.
 */
package com.selnotro.atwork.infrastructure.model.federation

import android.os.Parcel
import android.os.Parcelable

class FederationCompany(
    val id: String,
    val name: String,
    var enName: String?,
    var twName: String?,
    var mobile: String?,
    var email: String?,
    var position: List<FederationCompanyPosition>?
) : Parcelable {
    val showName: String
        get() = name

    /**
     * Empty string when the list is null or empty, or when the first position has no title.
     */
    fun getFirstJobTitle(): String {
        return position?.firstOrNull()?.jobTitle.orEmpty()
    }

    /**
     * Drops null titles and joins the rest with newlines, so Manager, null, Lead gives
     * "Manager\nLead"; no titles at all gives an empty string.
     */
    fun getCompleteJobTitles(): String {
        return position?.mapNotNull { it.jobTitle }?.reduceOrNull { acc, s -> "${acc}\n${s}" }.orEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.name)
        out.writeString(this.enName)
        out.writeString(this.twName)
        out.writeString(this.mobile)
        out.writeString(this.email)
        // Flag 0 means null. Flag 1 is followed by the size and then each position written inline
        // without a class name, which createFromParcel reads back with the position CREATOR.
        if (this.position == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.position!!.size)
            position!!.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FederationCompany> {
        override fun createFromParcel(`in`: Parcel): FederationCompany {
            val id = `in`.readString()!!
            val name = `in`.readString()!!
            val enName = `in`.readString()
            val twName = `in`.readString()
            val mobile = `in`.readString()
            val email = `in`.readString()
            val position = if (`in`.readInt() == 0) {
                null
            } else {
                val size = `in`.readInt()
                val list = ArrayList<FederationCompanyPosition>(size)
                repeat(size) {
                    list += FederationCompanyPosition.CREATOR.createFromParcel(`in`)
                }
                list
            }
            return FederationCompany(id, name, enName, twName, mobile, email, position)
        }

        override fun newArray(size: Int): Array<FederationCompany?> {
            return arrayOfNulls(size)
        }
    }
}
