/*
 * Gson body listing the members to add, which can also travel through a Parcel. writeToParcel
 * stores the member count and then each member in turn. Creator reads the count first, then reads
 * back exactly that many members in the same order to rebuild the list.
 */
package com.selnotro.atwork.api.sdk.bing.requestJson

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.w6s.model.bing.BingMember

class BingAddMembersReq(@SerializedName("members")val members: ArrayList<BingMember> = arrayListOf()): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many elements to read back.
        out.writeInt(members.size)
        for (member in members) {
            out.writeParcelable(member, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BingAddMembersReq> = Creator()
    }

    class Creator: Parcelable.Creator<BingAddMembersReq> {
        override fun createFromParcel(source: Parcel): BingAddMembersReq {
            val size = source.readInt()
            // Sized to the stored count so that adding the members never regrows the list.
            val members = ArrayList<BingMember?>(size)
            for (index in 0 until size) {
                // The class's own loader is passed so that each BingMember can be recreated.
                members.add(source.readParcelable(BingAddMembersReq::class.java.classLoader))
            }

            // Generic types are erased, so this cast checks no elements.
            @Suppress("UNCHECKED_CAST")
            return BingAddMembersReq(members as ArrayList<BingMember>)
        }

        override fun newArray(size: Int): Array<BingAddMembersReq?> = arrayOfNulls(size)
    }
}
